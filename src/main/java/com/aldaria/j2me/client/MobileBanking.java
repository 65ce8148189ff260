/*
 * Runs the banking client's startup and its SMS send and receive paths on top of the Application
 * frame loop. initApp is called once from the loop thread. It loads images, sound and the stored
 * CustomerSetting records, opens SMS listening connections, then shows TransferPanel or
 * LoginPanel. sendMessage compresses, encrypts and hex-encodes a byte command and texts it to a
 * number taken from the records. notifyIncomingMessage decrypts replies and either opens
 * AccountConfirmPanel or shows the current panel's status bar. The records, player and instance
 * are static, so the static senders work only after dbRecords is filled.
 */
package com.aldaria.j2me.client;

import com.aldaria.j2me.ui.Application;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import unnamed.AccountConfirmPanel;
import unnamed.ParsedMessage;
import unnamed.BasePanel;
import unnamed.LoginHandler;
import unnamed.LoginPanel;
import unnamed.MessageLog;
import unnamed.CustomerSetting;
import unnamed.Crypto;
import unnamed.RecordStorage;
import unnamed.BitmapFont;
import unnamed.BillUtils;
import unnamed.TransactionSender;
import unnamed.TransferPanel;

public class MobileBanking extends Application implements MessageListener, PlayerListener {

    private static Player player;
    public static final String serverPort = "";
    public static boolean loggedin = false;
    public Vector smsConnections = new Vector();
    /**
     * Stays null until loadCustomerSettings or setDBRecords runs. Index 2 supplies the cipher key,
     * and other indices, chosen by BillUtils.smsCentreRecord, hold destination numbers.
     */
    private static CustomerSetting[] dbRecords = null;
    /**
     * Set by the constructor and cleared by quitApp, so getInstance returns null before
     * construction and after quitting.
     */
    private static MobileBanking instance = null;
    private static Thread gcThread = null;
    public static boolean playSound = true;
    private BasePanel currentPanel;

    public static MobileBanking getInstance() {
        return instance;
    }

    public MobileBanking() {
        super(20, BitmapFont.loadLogoImage("logo.gif"));
        // The static guard keeps one collector thread per VM even if the MIDlet is constructed
        // again. That thread calls System.gc every 500 ms, never exits and ignores interrupts.
        if (gcThread == null) {
            gcThread = new Thread(new Runnable() {
                public final void run() {
                    do {
                        try {
                            Thread.sleep(500L);
                            System.gc();
                        } catch (InterruptedException e) {
                        }
                    } while (true);
                }

            });
            gcThread.start();
        }
        instance = this;
    }

    public final void initApp() {
        BitmapFont.loadImageSheets();
        BitmapFont.initSheets();
        loadSound();
        loadCustomerSettings();
        // Registers the SMS push port for this class, accepting any sender, only when no MIDlet
        // holds it yet. A registration failure is printed and startup continues.
        if (PushRegistry.getMIDlet("sms://:5000") == null) {
            try {
                PushRegistry.registerConnection("sms://:5000",getClass().getName(),"*");
            } catch (IOException ioe) {
                System.err.println(ioe);
            } catch (ClassNotFoundException nfe) {
                System.err.println(nfe);
            }
        }
        // Connections with pending input are opened first, and every registered connection is
        // opened only when none has input. Each opened connection reports to this object and is
        // kept so onExit can close it. A failure skips only that connection.
        String names[] = PushRegistry.listConnections(true);
        if (names.length != 0) {
            for (int i = names.length; --i >= 0;) {
                try {
                    MessageConnection conn = (MessageConnection) Connector.open(names[i]);
                    conn.setMessageListener(this);
                    smsConnections.addElement(conn);
                } catch (SecurityException e) {
                    System.err.println(" Access to receive message is refused. Will not be able to receive the answer");
                } catch (java.io.IOException ioe) {
                    System.err.println(" Error reading SMS");
                }
            }
        } else {
            names = PushRegistry.listConnections(false);
            for (int i = names.length; --i >= 0;) {
                try {
                    MessageConnection conn = (MessageConnection) Connector.open(names[i]);
                    conn.setMessageListener(this);
                    smsConnections.addElement(conn);
                } catch (SecurityException e) {
                    System.err.println(" Access to receive message is refused. Will not be able to receive the anser");
                } catch (java.io.IOException ioe) {
                    System.err.println(" Error reading SMS");
                }
            }
        }
        // isPasswordSet picks the first screen: TransferPanel when true, LoginPanel otherwise,
        // each given the same handler.
        LoginHandler loginHandler = new LoginHandler(null, MobileBanking.getPanelHeight(),
                getPanelWidth());
        if (loginHandler.isPasswordSet()) {
            showPanel(new TransferPanel(MobileBanking.getPanelHeight(), getPanelWidth(),
                    loginHandler));
        } else {
            showPanel(new LoginPanel(MobileBanking.getPanelHeight(), getPanelWidth(),
                    loginHandler));
        }
    }

    public BasePanel getCurrentPanel() {
        return currentPanel;
    }
    
    /**
     * Replaces everything under the root and remembers the panel, because the message handlers
     * later show the status bar on currentPanel.
     */
    public void showPanel(BasePanel panel) {
        getRoot().removeAll();
        getRoot().add(panel);
        currentPanel = panel;
    }

    public BasePanel getMainRoot() {
        return getRoot();
    }

    private int getPanelWidth() {
        return getRoot().getWidth();
    }

    private static int getPanelHeight() {
        return BitmapFont.screenHeight;
    }

    /**
     * Runs after the frame loop ends. It drains smsConnections from the front, clearing each
     * listener before closing. Close errors are ignored and the element is removed either way.
     */
    public final void onExit() {
        if (smsConnections != null) {
            while (!smsConnections.isEmpty()) {
                MessageConnection conn = (MessageConnection) smsConnections.firstElement();
                if (conn != null) {
                    try {
                        //deregister from receiving SMS
                        conn.setMessageListener(null);
                        conn.close();
                    } catch (Exception x) {
                    }
                }
                smsConnections.removeElementAt(0);
            }
        }
        notifyDestroyed();
    }

    /**
     * Compresses, then encrypts with key, then hex-encodes so the encrypted bytes can travel as
     * text. Any exception in these steps yields null, which sendMessage turns into failure code 1.
     */
    public static String prepareCommand(byte[] inputArray, byte[] key) {
        String sData = null;
        try {
            byte[] compressed = BillUtils.compress(inputArray);
            byte[] sms = Crypto.encrypt(compressed, key);

            sData = BillUtils.toHexString(sms);
        } catch (Exception e) {
        }
        return sData;
    }

    /**
     * Runs the same decode path as notifyIncomingMessage on a given payload, with no sound and no
     * connection. Its error case logs the code but does not show the status bar.
     */
    public void testIncomingMessage(byte[] payload) {
        String smsText = "";
        boolean isErrorCase = true;
        // A payload whose first 10 bytes are all zero is an error reply. Byte 10 is skipped and
        // the text from byte 11 on is logged behind five zeros: ten zeros, one more byte, then the
        // bytes of E05 log 00000E05. Payloads shorter than 11 bytes can throw here.
        for (int i = 0; i < 10; i++) {
            if (payload[i] != 0) {
                isErrorCase = false;
                break;
            }
        }
        if (isErrorCase) {
            String code = new String(payload, 11, payload.length - 11);

            MessageLog log = new MessageLog();
            log.addMessage("00000" + code);
            return;
        }
        try {
            // Decrypts with the bytes of record 2. On failure smsText stays empty; a parse
            // exception leaves info null and the message is dropped.
            byte[] decrypted = Crypto.decrypt(payload, dbRecords[2].toBytes());
            smsText = new String(decrypted);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ParsedMessage info = null;
        try {
            info = TransactionSender.parseMessage(smsText, true);
        } catch (Exception e) {
        }
        if (info == null) {
            return;
        }
        // Message types 27 and 23 open AccountConfirmPanel with the parsed data, and any other
        // type only shows the current panel's status bar.
        if (info.messageType == 27 || info.messageType == 23) {
            showPanel(new AccountConfirmPanel(MobileBanking.getPanelHeight(), getPanelWidth(), info));
        } else {
        currentPanel.statusBar.setVisible(true);
        currentPanel.repaint();

        }
    }


    /**
     * WMA callback for each message arriving on a connection opened in initApp. It plays the sound
     * when playSound is set, then receives one message and expects it to be binary. A receive
     * failure or a non-binary message prints the trace and returns.
     */
    public void notifyIncomingMessage(final MessageConnection conn) {

        // notify new incoming message
        if(playSound){
            try {
                getPlayer().start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
        byte[] payloadData;
        String smsText = "";
        boolean isErrorCase = true;
        try {
            BinaryMessage msg = (BinaryMessage) conn.receive();
            payloadData = msg.getPayloadData();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // Same all-zero error check as testIncomingMessage, except that this path also shows the
        // status bar before returning.
        for (int i = 0; i < 10; i++) {
            if (payloadData[i] != 0) {
                isErrorCase = false;
                break;
            }
        }
        if (isErrorCase) {
            String code = new String(payloadData, 11, payloadData.length - 11);

            MessageLog log = new MessageLog();
            log.addMessage("00000" + code);
            currentPanel.statusBar.setVisible(true);
            currentPanel.repaint();
            return;
        }
        try {
            byte[] decrypted = Crypto.decrypt(payloadData, dbRecords[2].toBytes());
            smsText = new String(decrypted);
        } catch (Exception ex) {
        }
        ParsedMessage info = null;
        try {
            info = TransactionSender.parseMessage(smsText, true);
        } catch (Exception e) {
        }
        if (info == null) {
            return;
        }
        if (info.messageType == 27 || info.messageType == 23) {
            showPanel(new AccountConfirmPanel(MobileBanking.getPanelHeight(), getPanelWidth(), info));
        } else {
            currentPanel.statusBar.setVisible(true);
            currentPanel.repaint();
        }
    }


    /**
     * Returns 0 when the SMS was sent and 1 when encoding or sending failed. The key is the hex
     * text of record 2, and the first command byte selects which record holds the destination
     * number. Exceptions from reading dbRecords propagate to the caller.
     */
    public static byte sendMessage(byte[] inputArray) throws Exception {
        String text = prepareCommand(inputArray, BillUtils.hexToBytes(dbRecords[2].textValue));

        int centreRecord = BillUtils.smsCentreRecord(inputArray[0]);
        String phoneNumber = dbRecords[centreRecord].textValue;

        if (text != null) {
            return sendTextSMS(phoneNumber, serverPort, text) ? (byte) 0 : (byte) 1;
        } else {
            return 1;
        }
    }


    public static boolean sendTextSMS(String receiverAddress, String port, String message) {
        boolean sent = true;
        MessageConnection conn = null;
        try {
            if (port.equals("") || Integer.parseInt(port) == 0) {
                port = "";
            } else {
                port = ":" + port;
            }

            String connectionString = "sms://" + receiverAddress + port;
            conn = (MessageConnection) Connector.open(connectionString);
            TextMessage txt = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            txt.setPayloadText(message.trim());
            conn.send(txt);
            return true;
        } catch (Exception x) {
            sent = false;
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception x) {
            }
        }
        return sent;
    }

    /**
     * If creating the player fails, the error is printed and player stays null.
     */
    private void loadSound() {
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream("/res/message.wav"), "audio/x-wav");
            player.setLoopCount(1);
            player.prefetch();
            player.realize();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public static Player getPlayer() {
        return player;
    }


    public static void setDBRecords(CustomerSetting[] _dbRecords) {
        dbRecords = _dbRecords;
    }
    public static CustomerSetting[] getDBRecords() {
        return dbRecords;
    }

    /**
     * Returns false when RecordStorage yields no records, leaving dbRecords null for every
     * indexing caller.
     */
    public static boolean loadCustomerSettings() {
        boolean saved = true;
        // da baraye bar avordane customerInfo
        dbRecords = RecordStorage.loadRecords(); // CustomerSetting
        if (dbRecords == null) {
            saved = false;
        }
        return saved;
    }

    public void playerUpdate(Player player, String event, Object data) {
    }
    /**
     * Shuts down directly rather than through the frame loop, then clears instance so getInstance
     * returns null.
     */
    public static void quitApp() {
        getInstance().destroyApp(true);
        getInstance().notifyDestroyed();
        instance = null;
    }
}
