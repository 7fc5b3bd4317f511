/*
 * Immutable event wrapping one received Message, fixed in the constructor.
 */
package ext.app.module.main.event;

import io.rong.imlib.model.Message;

public class IncomingMessageEvent {
    private final Message message;

    public IncomingMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
