/*
 * Stand-in for the phone's SMS stack and push registry (MicroEmulator has neither): a MicroEmulator
 * plug-in, loaded with "--impl stubs.SmsPlugin". It registers a PushRegistryDelegate that remembers
 * registerConnection, the "sms" connection type (stubs.SmsNetwork), and starts the stand-in bank.
 */
package stubs;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;
import org.microemu.microedition.io.PushRegistryDelegate;

public class SmsPlugin extends ConnectorAdapter implements ImplementationInitialization, PushRegistryDelegate {

    /** javax.microedition.io.PushRegistry keeps the first delegate it sees, so there is one for the JVM. */
    private static final SmsPlugin INSTANCE = new SmsPlugin();

    /** connection string -> {midlet, filter} */
    private final Hashtable registered = new Hashtable();

    public void registerImplementation(Map parameters) {
        INSTANCE.registered.clear();
        SmsNetwork.reset();
        ImplFactory.register(PushRegistryDelegate.class, INSTANCE);
        ImplFactory.registerGCF("sms", INSTANCE);
        Bank.start();
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    /* the "sms" connection type: sms://NUMBER (client) or sms://:PORT (server) */

    public Connection open(String name, int mode, boolean timeouts) throws IOException {
        if (!name.startsWith("sms://")) {
            throw new IllegalArgumentException(name);
        }
        String address = name.substring(6);
        int colon = address.indexOf(':');
        String number = colon < 0 ? address : address.substring(0, colon);
        String port = colon < 0 ? "" : address.substring(colon + 1);
        if (number.length() == 0) {
            return SmsNetwork.openServer(port);
        }
        return SmsNetwork.openClient(number, port);
    }

    /* PushRegistryDelegate */

    public synchronized void registerConnection(String connection, String midlet, String filter) {
        registered.put(connection, new String[] {midlet, filter});
    }

    public synchronized boolean unregisterConnection(String connection) {
        return registered.remove(connection) != null;
    }

    public synchronized String[] listConnections(boolean available) {
        Vector list = new Vector();
        for (Enumeration e = registered.keys(); e.hasMoreElements();) {
            String connection = (String) e.nextElement();
            if (!available || SmsNetwork.hasWaiting(connection.substring(connection.lastIndexOf(':') + 1))) {
                list.addElement(connection);
            }
        }
        String[] names = new String[list.size()];
        list.copyInto(names);
        return names;
    }

    public synchronized String getMIDlet(String connection) {
        String[] entry = (String[]) registered.get(connection);
        return entry == null ? null : entry[0];
    }

    public synchronized String getFilter(String connection) {
        String[] entry = (String[]) registered.get(connection);
        return entry == null ? null : entry[1];
    }

    public long registerAlarm(String midlet, long time) {
        return 0;
    }
}
