/*
 * Immutable event that stores one SickSigns reference and returns it as given.
 */
package app.hospital.lib.core.event;

import com.lannorex.android.hospitaloutside.model.bean.sick.SickSigns;

public class SickSignsEvent {
    private final SickSigns signs;

    public SickSignsEvent(SickSigns signs) {
        this.signs = signs;
    }

    public SickSigns getSigns() {
        return signs;
    }
}
