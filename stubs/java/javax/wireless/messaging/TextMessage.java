/*
 * Stand-in for JSR 120 (Wireless Messaging API) javax.wireless.messaging.TextMessage,
 * which no registry offers: only the members the MIDlet and the stub SMS network use.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

    String getPayloadText();

    void setPayloadText(String data);
}
