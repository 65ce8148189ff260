/*
 * Stand-in for the SMS network between the phone and the bank (JSR 120 connections, which
 * MicroEmulator lacks). Client sms://NUMBER: send(TextMessage) prints the SMS and hands it to
 * stubs.Bank.onTextMessage. Server sms://:PORT: receives the binary SMS the bank sends with
 * deliver(port, payload), after a short network delay calls the MessageListener on a new thread,
 * and returns them from receive().
 */
package stubs;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class SmsNetwork {

    /** Delay between the bank's answer and its arrival on the phone, in ms. */
    static final long DELAY = Long.getLong("stubs.sms.delay", 300).longValue();

    private static final Object LOCK = new Object();
    /** port -> Vector of waiting payloads */
    private static final Hashtable queues = new Hashtable();
    /** port -> open server SmsConnection */
    private static final Hashtable servers = new Hashtable();

    static void reset() {
        synchronized (LOCK) {
            queues.clear();
            servers.clear();
        }
    }

    /** The bank sends a binary SMS to the phone's port (e.g. "5000"). */
    public static void deliver(String port, byte[] payload) {
        final SmsConnection conn;
        synchronized (LOCK) {
            queue(port).addElement(payload.clone());
            conn = (SmsConnection) servers.get(port);
            LOCK.notifyAll();
        }
        System.out.println("SMS to port " + port + ": " + payload.length + " bytes");
        final MessageListener listener = conn == null ? null : conn.listener;
        if (listener != null) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(DELAY);
                    } catch (InterruptedException e) {
                        return;
                    }
                    listener.notifyIncomingMessage(conn);
                }
            }, "sms-delivery").start();
        }
    }

    static boolean hasWaiting(String port) {
        synchronized (LOCK) {
            return !queue(port).isEmpty();
        }
    }

    private static Vector queue(String port) {
        Vector q = (Vector) queues.get(port);
        if (q == null) {
            q = new Vector();
            queues.put(port, q);
        }
        return q;
    }

    static MessageConnection openServer(String port) {
        SmsConnection conn = new SmsConnection(null, port);
        synchronized (LOCK) {
            servers.put(port, conn);
        }
        return conn;
    }

    static MessageConnection openClient(String number, String port) {
        return new SmsConnection(number, port);
    }

    static class SmsConnection implements MessageConnection {
        final String number;
        final String port;
        volatile MessageListener listener;
        volatile boolean closed;

        SmsConnection(String number, String port) {
            this.number = number;
            this.port = port;
        }

        public Message newMessage(String type) {
            if (!TEXT_MESSAGE.equals(type)) {
                throw new IllegalArgumentException(type);
            }
            return new Text();
        }

        public void send(Message msg) throws IOException {
            if (closed || number == null) {
                throw new IOException("not a client connection");
            }
            String text = ((TextMessage) msg).getPayloadText();
            System.out.println("SMS to " + number + ": " + text);
            try {
                Bank.onTextMessage(number, text);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        public Message receive() throws IOException {
            if (number != null) {
                throw new IOException("not a server connection");
            }
            synchronized (LOCK) {
                Vector q = queue(port);
                while (q.isEmpty()) {
                    if (closed) {
                        throw new InterruptedIOException("connection closed");
                    }
                    try {
                        LOCK.wait();
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
                Binary m = new Binary((byte[]) q.elementAt(0));
                q.removeElementAt(0);
                return m;
            }
        }

        public void setMessageListener(MessageListener l) {
            listener = l;
        }

        public void close() {
            synchronized (LOCK) {
                closed = true;
                if (servers.get(port) == this) {
                    servers.remove(port);
                }
                LOCK.notifyAll();
            }
        }
    }

    static class Text implements TextMessage {
        private String text;

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String data) {
            text = data;
        }
    }

    static class Binary implements BinaryMessage {
        private final byte[] data;

        Binary(byte[] data) {
            this.data = data;
        }

        public byte[] getPayloadData() {
            return data;
        }
    }
}
