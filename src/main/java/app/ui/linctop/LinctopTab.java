package app.ui.linctop;

import com.lannorex.android.hospitaloutside.view2.linctop.frg.FrgLinctopBO;
import com.lannorex.android.hospitaloutside.view2.linctop.frg.FrgLinctopBP;
import com.lannorex.android.hospitaloutside.view2.linctop.frg.FrgLinctopEGC;
import com.lannorex.android.hospitaloutside.view2.linctop.frg.FrgLinctopTemp;

public enum LinctopTab {
    TEMP(0, "体温", FrgLinctopTemp.class.getName()),
    BP(1, "血压", FrgLinctopBP.class.getName()),
    BO(2, "血氧", FrgLinctopBO.class.getName()),
    EGC(3, "心电图", FrgLinctopEGC.class.getName());
    public String label;
    public String fragmentName;

    /**
     * index is not stored. The declared values 0 to 3 equal ordinal() only while the constants
     * keep this order.
     */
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
