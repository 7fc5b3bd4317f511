/*
 * Immutable event carrying one VersionBean, fixed in the constructor.
 */
package ext.health.lib.core.event;

import com.lannorex.android.hospitaloutside.model.bean.VersionBean;

public class VersionEvent {
    private final VersionBean version;

    public VersionEvent(VersionBean version) {
        this.version = version;
    }

    public VersionBean getVersion() {
        return version;
    }
}
