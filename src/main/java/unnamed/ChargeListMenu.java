/*
 * Builds a 20-slot icon menu from the stored records at indices 105 down to 86. When a slot is
 * chosen, it marks that record as read, saves it and opens a screen that matches the record's type
 * code. Each record's textValue is read by position: character 0 is a read flag, characters 1 to
 * 10 are passed on as receivedAt, and the text from character 11 on is the message. The message's
 * leading hex digit or digits pick both the icon in buildMenuItems and the handler in onSelect.
 * Both methods work on the records array loaded in the constructor, and onSelect replaces that
 * array with whatever saveRecord returns. Filler slots carry recordId 999, which onSelect ignores.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ChargeListMenu {
    /**
     * Screen dimensions, passed unchanged to every panel and screen this class opens.
     */
    private int height, width;
    /**
     * Snapshot of stored records, indexed directly by position. buildMenuItems needs indices 86 to
     * 105 to exist, and onSelect refreshes the array after each save.
     */
    private CustomerSetting[] records;

    public ChargeListMenu(int height, int width) {
        this.width = width;
        this.height = height;

        // Loaded once here. A menu built from this instance reflects only this snapshot, plus any
        // array that onSelect later adopts from saveRecord.
        this.records = RecordStorage.getRecords();
    }

    /**
     * Returns exactly 20 buttons. Built items come first, in descending record index, and padItems
     * fills the remaining slots with filler buttons.
     */
    public final ImageButton[] buildMenuItems() {
        // The loop visits exactly 20 indices (105 to 86), so k can reach at most 20 and never
        // overruns this array.
        ImageButton[] menuItems = new ImageButton[20];

        ImageButton item;

        int k = 0;

        for (int i = 105; i >= 86; i--) {
            // A textValue of exactly "0" marks an empty record, which gets no button.
            if (!records[i].textValue.equals("0")) {
                item = null;

                // Characters 11 to 15 all "00000" mark a plain text record. onSelect shows it
                // through BillUtils.mapCodesToText, and here it gets the generic image set
                // 20/21/19.
                if (records[i].textValue.substring(11, 16).equals("00000")) {
                    // Pattern used in every branch: if the record is unread or its first character
                    // is "0", it gets the first image; otherwise the second. Images 2 and 3 are
                    // the same whatever the read state.
                    if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex20));
                    } else {
                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex21));
                    }

                    item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex20));
                    item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex19));
                } else {
                    // Any substring or parse exception, such as textValue shorter than 13
                    // characters or a non-hex digit, is swallowed below. item then stays null and
                    // the record gets no button.
                    try {
                        byte messageType = 0;

                        // When character 12 is "0" or character 11 is "5", the type is the single
                        // hex digit at 11: "30" gives 3. Otherwise the two hex digits 11 to 12 are
                        // matched against 17, 19, 21, 25, 31 and 33 ("11", "13", "15", "19", "1F",
                        // "21"). Any other pair, such as "3A" = 58, leaves 0 and no button. Pairs
                        // of "80" and above overflow Byte.parseByte and throw, which the catch
                        // swallows.
                        if (records[i].textValue.substring(12, 13).equals("0") || records[i].textValue.substring(11, 12).equals("5")) {
                            messageType = Byte.parseByte(records[i].textValue.substring(11, 12), 16);
                        } else {
                            if (Byte.parseByte(records[i].textValue.substring(11, 13), 16) == 17) {
                                messageType = 17;
                            } else if (Byte.parseByte(records[i].textValue.substring(11, 13), 16) == 19) {
                                messageType = 19;
                            } else if (Byte.parseByte(records[i].textValue.substring(11, 13), 16) == 21) {
                                messageType = 21;
                            } else if (Byte.parseByte(records[i].textValue.substring(11, 13), 16) == 25) {
                                messageType = 25;
                            } else if (Byte.parseByte(records[i].textValue.substring(11, 13), 16) == 31) {
                                messageType = 31;
                            } else if (Byte.parseByte(records[i].textValue.substring(11, 13), 16) == 33) {
                                messageType = 33;
                            }
                        }

                        // Types from the two-digit branch are checked first, and each has its own
                        // three-image set. Type 17 is not listed here and falls through to the
                        // switch.
                        if (messageType == 21) {
                            if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex167));
                            } else {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex168));
                            }

                            item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex167));
                            item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex166));
                        } else if (messageType == 19) {
                            if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex170));
                            } else {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex171));
                            }

                            item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex170));
                            item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex169));
                        } else if (messageType == 25) {
                            if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex25));
                            } else {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex26));
                            }

                            item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex25));
                            item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex24));
                        } else if (messageType == 31) {
                            if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex7));
                            } else {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex8));
                            }

                            item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex7));
                            item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex6));
                        } else if (messageType == 33) {
                            if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex14));
                            } else {
                                item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex15));
                            }

                            item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex14));
                            item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex13));
                        } else {
                            // Single-digit types 1, 3, 5, 9, 11 ("B"), 13 ("D") and 15 ("F"), plus
                            // 17, pick an image set. Any other value, including 0, matches no case
                            // and leaves item null.
                            switch (messageType) {
                                case 1: {
                                    if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex20));
                                    } else {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex21));
                                    }

                                    item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex20));
                                    item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex19));
                                    break;
                                }
                                case 3: {
                                    if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex1));
                                    } else {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex2));
                                    }

                                    item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex1));
                                    item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex0));
                                    break;
                                }
                                case 5: {
                                    if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex17));
                                    } else {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex18));
                                    }

                                    item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex17));
                                    item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex16));
                                    break;
                                }
                                case 9: {
                                    if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex23));
                                    } else {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex27));
                                    }

                                    item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex23));
                                    item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex22));
                                    break;
                                }
                                case 11: {
                                    if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex4));
                                    } else {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex5));
                                    }

                                    item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex4));
                                    item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex3));
                                    break;
                                }
                                case 13: {
                                    if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex10));
                                    } else {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex11));
                                    }

                                    item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex10));
                                    item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex9));
                                    break;
                                }
                                // Types 17 and 15 share the generic images used for type 1 and for
                                // plain text records.
                                case 17:
                                case 15: {
                                    if (records[i].unReadMessage || records[i].textValue.substring(0, 1).equals("0")) {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex20));
                                    } else {
                                        item = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex21));
                                    }

                                    item.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex20));
                                    item.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex19));
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }

                // Only records that produced a button take a slot. k advances only here, so
                // buttons are packed from slot 0 with no gaps.
                if (item != null) {
                    item.setState(0);

                    // Copies the record's id onto the button so that a selection can be traced
                    // back to the record.
                    item.recordId = records[i].recordId;

                    menuItems[k++] = item;
                }
            }
        }

        return padItems(menuItems);
    }

    /**
     * Copies the first 20 entries of items and replaces each null with a filler button built from
     * imageIndex12. items must have at least 20 elements. Because buildMenuItems packs buttons at
     * the front, fillers always sit after the last real item.
     */
    private static ImageButton[] padItems(ImageButton[] items) {
        ImageButton[] menuItems = new ImageButton[20];

        for (int i = 0; i < 20; i++) {
            if (items[i] != null) {
                menuItems[i] = items[i];
            } else {
                ImageButton emptyItem = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex12));

                emptyItem.setState(0);

                // 999 is the sentinel id that onSelect treats as "do nothing".
                emptyItem.recordId = 999;

                menuItems[i] = emptyItem;
            }
        }

        return menuItems;
    }

    /**
     * Uses id directly as an index into records. It marks the record as read and saves it before
     * dispatching, so the record stays marked as read even if the dispatch afterwards throws,
     * since that exception is swallowed.
     */
    public final void onSelect(int id) {
        if (id != 999) {
            CustomerSetting currentRecord;

            // textValue must be at least 11 characters long. These two calls sit outside the try
            // block, so a shorter value throws to the caller before anything is saved.
            String message = records[id].textValue.substring(11);
            String receivedAt = records[id].textValue.substring(1, 11);

            try {
                currentRecord = records[id];
                // Setting character 0 to "1" and clearing unReadMessage are the two conditions
                // buildMenuItems checks, so the record gets its read-state image the next time the
                // menu is built.
                currentRecord.textValue = "1" + currentRecord.textValue.substring(1);

                currentRecord.unReadMessage = false;

                // saveRecord returns the refreshed array, and adopting it keeps later selections
                // and rebuilt menus in step with storage.
                this.records = RecordStorage.saveRecord(currentRecord);

                // Plain text record: the text from message character 6 on is mapped to display
                // text, and no transaction parsing is done.
                if (message.startsWith("00000")) {
                    showMessage(BillUtils.mapCodesToText(message.substring(6)));

                    return;
                }

                // A first hex digit of 1 or 2 selects the two-digit path. For example, "21" = 33
                // opens the charge list, "11" = 17 shows the card-blocked notice, and any other
                // pair such as "12" = 18 shows the accounts-updated notice.
                if ((Byte.parseByte(message.substring(0, 1), 16) == 1) || (Byte.parseByte(message.substring(0, 1), 16) == 2)) {
                    if (Byte.parseByte(message.substring(0, 2), 16) == 17) {
                        showCardBlocked();
                    } else if (Byte.parseByte(message.substring(0, 2), 16) == 19) {
                        openChequeStatusPanel(TransactionSender.parseMessage(message, false), receivedAt);
                    } else if (Byte.parseByte(message.substring(0, 2), 16) == 21) {
                        openCardStatusPanel(TransactionSender.parseMessage(message, false), receivedAt);
                    } else if (Byte.parseByte(message.substring(0, 2), 16) == 25) {
                        openCardTransferReceiptPanel(TransactionSender.parseMessage(message, false), receivedAt);
                    } else if (Byte.parseByte(message.substring(0, 2), 16) == 31) {
                        openChargeReceiptPanel(TransactionSender.parseMessage(message, false), receivedAt);
                    } else if (Byte.parseByte(message.substring(0, 2), 16) == 33) {
                        openChargeListPanel(TransactionSender.parseMessage(message, false), receivedAt);
                    } else {
                        showAccountsUpdated();
                    }
                } else {
                    // Otherwise the type is the single first hex digit. "F" = 15 returns early
                    // with the PIN notice, before parseMessage runs.
                    if (Byte.parseByte(message.substring(0, 1), 16) == 15) {
                        showPinChanged();

                        return;
                    }

                    // Parsed once and shared by every single-digit case below.
                    ParsedMessage transaction = TransactionSender.parseMessage(message, false);

                    // Digits with no case here, such as 7, do nothing beyond the save already
                    // made.
                    switch (Byte.parseByte(message.substring(0, 1), 16)) {
                        case 1: {
                            showAccountsUpdated();
                            break;
                        }
                        case 3: {
                            openBalancePanel(transaction, receivedAt);
                            break;
                        }
                        case 5: {
                            openLastTransactionsPanel(transaction, receivedAt);
                            break;
                        }
                        case 9: {
                            openTransferReceiptPanel(transaction, receivedAt);
                            break;
                        }
                        case 11: {
                            openBillReceiptPanel(transaction, receivedAt);
                            break;
                        }
                        case 13: {
                            openChequeReceiptPanel(transaction, receivedAt);
                            break;
                        }
                        case 15: {
                            showPinChanged();
                            break;
                        }
                        default:
                            break;
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * This helper and the nine that follow make an identical PanelRouter call with mode 1 and the
     * stored dimensions. Which helper onSelect picks does not change what gets passed.
     */
    private void openBalancePanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openLastTransactionsPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openTransferReceiptPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openCardTransferReceiptPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openBillReceiptPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openChargeReceiptPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openChargeListPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openChequeReceiptPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openCardStatusPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    private void openChequeStatusPanel(ParsedMessage transaction, String receivedAt) {
        new PanelRouter(transaction, 1, height, width, receivedAt).route();
    }

    /**
     * This helper and the next two show a fixed message in a ReceiptPanel, with a new
     * MessageListScreen as its last argument.
     */
    private void showAccountsUpdated() {
        MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0643\u0644\u064a\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0634\u0645\u0627 \u0628\u0631\u0648\u0632 \u0634\u062f\u0646\u062f.", new MessageListScreen(height, width)));
    }

    private void showCardBlocked() {
        MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0645\u0644\u062a \u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f.", new MessageListScreen(height, width)));
    }

    private void showPinChanged() {
        MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a.", new MessageListScreen(height, width)));
    }

    /**
     * Same as the fixed notices above, but the text comes from the caller, namely the mapped plain
     * text record.
     */
    private void showMessage(String message) {
        MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, message, new MessageListScreen(height, width)));
    }
}
