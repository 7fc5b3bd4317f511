/*
 * Immutable event carrying a member ids string, fixed in the constructor.
 */
package shared.hospital.app.main.event;

public class MemberIdsEvent {
    private final String memberIds;

    public MemberIdsEvent(String memberIds) {
        this.memberIds = memberIds;
    }

    public String getMemberIds() {
        return memberIds;
    }
}
