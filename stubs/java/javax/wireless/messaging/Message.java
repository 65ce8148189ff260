/*
 * Stand-in for JSR 120 (Wireless Messaging API) javax.wireless.messaging.Message,
 * which no registry offers. The MIDlet and the stub SMS network call none of its members.
 */
package javax.wireless.messaging;

public interface Message {
}
