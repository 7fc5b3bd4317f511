/*
 * An empty event: posting it is the whole message.
 */
package core.clinic.base.common.event;

public class AutoTempEvent {
}
