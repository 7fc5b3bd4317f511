/*
 * Empty marker event: it carries no data, and only its type is posted.
 */
package app.event;

public class LogoutEvent {
}
