/*
 * Stand-in for JSR 120 (Wireless Messaging API) javax.wireless.messaging.BinaryMessage,
 * which no registry offers: only the members the MIDlet and the stub SMS network use.
 */
package javax.wireless.messaging;

public interface BinaryMessage extends Message {

    byte[] getPayloadData();
}
