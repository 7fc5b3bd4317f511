/*
 * Lists four measurement tabs, each pairing a label with the fully qualified name of a fragment
 * class.
 */
package app.ui.linctop;

import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgBSpO2Measure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgBpMeasure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgEgcMeasure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgTempMeasure;

public enum LinctopTab {
    /**
     * getName stores the class name as a string, so the tabs can be declared without creating
     * fragments; ordinal() follows this order, 0 for TEMP to 3 for EGC.
     */
    TEMP(0, "体温", FrgTempMeasure.class.getName()),
    BP(1, "血压", FrgBpMeasure.class.getName()),
    BO(2, "血氧", FrgBSpO2Measure.class.getName()),
    EGC(3, "心电图", FrgEgcMeasure.class.getName());
    public String label;
    public String fragmentName;

    LinctopTab(int index, String label, String fragmentName) {
        this.label = label;
        this.fragmentName = fragmentName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public String getLabel() {
        return label;
    }
}
