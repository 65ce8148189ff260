/*
 * Turns a request record into bytes sent through the banking client, and decodes the text replies
 * that come back. Sending picks a MessageBuilder call by request type and keeps only the send
 * result code. Decoding first works out a numeric message type from the leading hex characters and
 * fills the common header fields. It then hands the full original string to one type-specific
 * parser, which walks fixed-width and length-prefixed fields by a running offset. Most parsers
 * append the raw reply to a MessageLog when logging is asked for, and the account-list and
 * password parsers also persist values through RecordStorage.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransactionSender {

    /**
     * Set only by the one-argument constructor; buildRequestBytes dereferences it, so an instance
     * built with the no-argument constructor cannot send.
     */
    private RequestData request = null;
    public TransactionSender() { }

    public TransactionSender(RequestData requestData) {
        request = requestData;
    }

    /**
     * Only resultCode is filled, from the send call; the reply text itself is decoded separately
     * through parseMessage. Exceptions from building or sending reach the caller.
     */
    public final ParsedMessage sendRequest() throws Exception {
        ParsedMessage parsedMessage = new ParsedMessage();
        byte[] requestBytes = buildRequestBytes();
        parsedMessage.resultCode = MobileBanking.sendMessage(requestBytes);
        return parsedMessage;
    }

    private byte[] buildRequestBytes() {
        byte[] requestBytes = null;
        // Each request type maps to one builder with the field subset it needs; a type not listed
        // leaves the bytes null, and that null is what sendRequest passes to the send call.
        switch (request.requestType) {
            case 0:
                requestBytes = MessageBuilder.buildAccountUpdate(request.pin);
                break;
            case 2:
                requestBytes = MessageBuilder.buildBalance(request.accountNumber, request.pin, request.accountType);
                break;
            case 4:
                requestBytes = MessageBuilder.buildLastTransactions(request.accountNumber, request.pin, request.accountType);
                break;
            case 10:
                requestBytes = MessageBuilder.buildBillPayment(request.accountType, request.accountNumber, request.pin, request.billId, request.extra, request.amount);
                break;
            case 12:
                requestBytes = MessageBuilder.buildChequeConfirmation(request.accountType, request.pin, request.accountNumber, request.chequeId, request.chequeSerial, request.amount, request.chequeDate);
                break;
            case 14:
                requestBytes = MessageBuilder.buildPasswordChange(request.pin, request.newPassword);
                break;
            case 16:
                requestBytes = MessageBuilder.buildCardBlock(request.accountNumber, request.pin, request.accountType);
                break;
            case 18:
                requestBytes = MessageBuilder.buildChequeInquiry(request.accountType, request.pin, request.accountNumber, request.chequeId, request.chequeSerial);
                break;
            case 20:
                requestBytes = MessageBuilder.buildCardStatus(request.accountNumber, request.pin, request.accountType);
                break;
            case 22:
            // Both types share one builder, and requestType is passed through so the builder can
            // tell them apart.
            case 24:
                requestBytes = MessageBuilder.buildCardTransfer(request.requestType, request.accountType, request.pin, request.accountNumber, request.destination, request.amount, request.cvv2, request.pin2, request.extra, request.startDate, request.endDate);
                break;
            case 26:
            // Both types share one builder; requestType and destinationType are passed so it can
            // shape the request for each case.
            case 28:
                requestBytes = MessageBuilder.buildAccountTransfer(request.requestType, request.accountType, request.destinationType, request.pin, request.accountNumber, request.destination, request.amount, request.cvv2, request.pin2, request.extra);
                break;
            case 30:
                requestBytes = MessageBuilder.buildChargePurchase(request.accountType, request.accountNumber, request.pin, request.operatorCode, request.chargeAmount);
                break;
            case 32:
                requestBytes = MessageBuilder.buildChargeList(request.accountType, request.accountNumber, request.pin, request.operatorCode);
                break;
            default:
                break;
        }
        return requestBytes;
    }

    /**
     * Classifies the reply, fills the header, then dispatches to the body parser. saveLog only
     * decides whether a MessageLog is created and handed to the parsers that record the raw text.
     */
    public static ParsedMessage parseMessage(String message, boolean saveLog) throws Exception {
        String payload = "";
        byte messageType = 0;

        // A second character of "0", or a leading "5" with any second character, gives a
        // single-digit type from the first hex character: "30..." yields 3 and "b0..." yields 11.
        // Otherwise the first two characters are read as one hex byte and matched against the
        // listed two-digit types. Byte.parseByte accepts only up to 7f, so a larger two-character
        // prefix throws NumberFormatException out of this method.
        if (message.substring(1, 2).equals("0") || message.substring(0, 1).equals("5")) {
            messageType = Byte.parseByte(message.substring(0, 1), 16);
            payload = message;
        } else if (Byte.parseByte(message.substring(0, 2), 16) == 0x11) {
            messageType = 0x11;
            // For 0x11 the second character is dropped, so the header fields shift one place left
            // and for "11x..." the result code comes from x. The body parser still receives the
            // unchanged message.
            payload = message.substring(0, 1) + message.substring(2, message.length());
        } else if (Byte.parseByte(message.substring(0, 2), 16) == 0x15) {
            messageType = 0x15;
            payload = message;
        } else if (Byte.parseByte(message.substring(0, 2), 16) == 0x13) {
            messageType = 0x13;
            payload = message;
        } else if (Byte.parseByte(message.substring(0, 2), 16) == 0x17) {
            messageType = 0x17;
            payload = message;
        } else if (Byte.parseByte(message.substring(0, 2), 16) == 0x19) {
            messageType = 0x19;
            payload = message;
        } else if (Byte.parseByte(message.substring(0, 2), 16) == 0x1b) {
            messageType = 0x1b;
            payload = message;
        } else if (Byte.parseByte(message.substring(0, 2), 16) == 0x1f) {
            messageType = 0x1f;
            payload = message;
        } else if (Byte.parseByte(message.substring(0, 2), 16) == 0x21) {
            messageType = 0x21;
            payload = message;
        }

        ParsedMessage parsedMessage;
        if (messageType == 5) {
            parsedMessage = new ParsedMessage(3, 0);
        } else if (messageType == 33) {
            parsedMessage = new ParsedMessage(3, 1);
        } else {
            parsedMessage = new ParsedMessage();
        }

        MessageLog messageLog = null;
        if (saveLog) {
            messageLog = new MessageLog();
        }

        // parseHeader always returns its argument, so the null test never skips the switch. A
        // prefix matching no branch leaves type 0 and an empty payload, so parseHeader throws.
        // Body parsers get message, not payload, so their offsets count from the unaltered string.
        // A type with no case here, such as 2 from a "20..." prefix, keeps only the header fields.
        if ((parsedMessage = parseHeader(parsedMessage, payload, messageType)) != null) {
            switch (messageType) {
                case 1:
                    parsedMessage = parseAccountList(message, parsedMessage, messageLog);
                    break;
                case 3:
                    parsedMessage = parseBalance(message, parsedMessage, messageLog);
                    break;
                case 5:
                    parsedMessage = parseLastTransactions(message, parsedMessage, messageLog);
                    break;
                case 7:
                case 27:
                    parsedMessage = parseAccountTransferDetails(message, parsedMessage);
                    break;
                case 9:
                    parsedMessage = parseAccountTransferReceipt(message, parsedMessage, messageLog);
                    break;
                case 11:
                    parsedMessage = parseBillReceipt(message, parsedMessage, messageLog);
                    break;
                case 13:
                    parsedMessage = parseChequeConfirmation(message, parsedMessage, messageLog);
                    break;
                case 15:
                    parsedMessage = parsePasswordChange(message, parsedMessage, messageLog);
                    break;
                case 17:
                    parsedMessage = parseCardBlocked(message, parsedMessage, messageLog);
                    break;
                case 19:
                    parsedMessage = parseChequeStatus(message, parsedMessage, messageLog);
                    break;
                case 21:
                    parsedMessage = parseCardStatus(message, parsedMessage, messageLog);
                    break;
                case 23:
                    parsedMessage = parseCardTransferDetails(message, parsedMessage);
                    break;
                case 25:
                    parsedMessage = parseCardTransferReceipt(message, parsedMessage, messageLog);
                    break;
                case 31:
                    parsedMessage = parseChargeReceipt(message, parsedMessage, messageLog);
                    break;
                case 33:
                    parsedMessage = parseChargeList(message, parsedMessage, messageLog);
                    break;
            }
        }
        return parsedMessage;
    }

    /**
     * The body starts at 13, right after the 13-character header. A hex card status and a hex item
     * count (0 to 15) are followed by 12-character records: hex type, 10-digit account with
     * leading zeros dropped, hex link type. With a count of 2 the records sit at 15 to 26 and 27
     * to 38.
     */
    private static ParsedMessage parseCardStatus(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        int offset = 13;
        byte cardStatus = Byte.parseByte(response.substring(offset, offset + 1), 16);
        offset++;
        byte itemCount = Byte.parseByte(response.substring(offset, offset + 1), 16);
        offset++;
        // Overrides the result code that parseHeader read from the header.
        parsedMessage.resultCode = 0;
        parsedMessage.cardStatus = cardStatus;
        SmsRecord[] items = new SmsRecord[itemCount];

        for (byte i = 0; i < itemCount; i++) {
            SmsRecord record = new SmsRecord();
            record.type = Byte.parseByte(response.substring(offset, offset + 1), 16);
            offset++;
            record.accountNumber = String.valueOf(Long.parseLong(BillUtils.substringRange(response, offset, 10)));
            offset += 10;
            record.linkType = Byte.parseByte(response.substring(offset, offset + 1), 16);
            offset++;
            items[i] = record;
        }

        parsedMessage.linkedAccounts = items;
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * The result code is the hex digit at index 1 of the payload. For type 1 the character at
     * index 2 is parsed only so that a non-hex character throws. Other types take it as a decimal
     * flag and read a 10-digit number from index 3, so the header spans 0 to 12 and body parsers
     * begin at 13. Leading zeros of the number are dropped: "0000001234" becomes "1234".
     */
    private static ParsedMessage parseHeader(ParsedMessage parsedMessage, String response, byte messageType) {
        parsedMessage.messageType = messageType;
        parsedMessage.resultCode = Byte.parseByte(response.substring(1, 2), 16);
        if (messageType == 1) {
            Byte.parseByte(response.substring(2, 3), 16);
        } else {
            parsedMessage.headerFlag = Byte.parseByte(response.substring(2, 3));
            parsedMessage.headerNumber = String.valueOf(Long.parseLong(BillUtils.substringRange(response, 3, 10)));
        }
        return parsedMessage;
    }

    /**
     * A single decimal digit at 13 gives the password length (0 to 9), and that many characters
     * from 14 are kept verbatim rather than parsed as a number. The value is stored at once
     * through RecordStorage as a CustomerSetting tagged 1, before logging.
     */
    private static ParsedMessage parsePasswordChange(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        int length = Integer.parseInt(response.substring(13, 14));
        parsedMessage.newPassword = BillUtils.substringRange(response, 14, length);
        RecordStorage.saveRecord(new CustomerSetting(parsedMessage.newPassword, 1));
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * Reads no body fields; the result rests on the header fields parseHeader already set.
     */
    private static ParsedMessage parseCardBlocked(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * The count is the hex digit at index 2, and items are 11 characters each from index 3: a
     * decimal type digit, then a 10-digit number. Item k therefore starts at 11k of the substring,
     * so item 2 covers 22 to 32. Types 1, 2 and 4 hold up to 15 numbers each, type 3 one and type
     * 5 four, and any other type digit is dropped.
     */
    private static ParsedMessage parseAccountList(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        try {
            int itemCount = Byte.parseByte(response.substring(2, 3), 16);
            int messageLength = response.length();
            String payload = response.substring(3, messageLength);
            String[] jamAccounts = new String[15];
            String[] qarzAccounts = new String[15];
            String[] shortTermAccounts = new String[15];
            String[] mellatCard = new String[1];
            String[] centralizedCards = new String[4];
            int jamCount = 0, qarzCount = 0, shortTermCount = 0, mellatCardCount = 0, centralizedCount = 0;
            for (byte k = 0; k < itemCount; k++) {
                int offset = k * 10 + k;
                int itemType = Integer.parseInt(payload.substring(offset, offset + 1));
                String value = String.valueOf(Long.parseLong(BillUtils.substringRange(payload, offset + 1, 10)));
                if (itemType == 1) {
                    jamAccounts[jamCount++] = value;
                } else if (itemType == 2) {
                    qarzAccounts[qarzCount++] = value;
                } else if (itemType == 4) {
                    shortTermAccounts[shortTermCount++] = value;
                } else if (itemType == 3) {
                    mellatCard[mellatCardCount++] = value;
                } else if (itemType == 5) {
                    centralizedCards[centralizedCount++] = value;
                }
            }
            // Slots 16 to 80 are first set to a "0" placeholder tagged 0, so the unused tail of
            // each block and the gaps 31 to 35, 51 to 55 and 71 to 75 are saved as that
            // placeholder. Each block then fills from its start in list order: the third type-2
            // number goes to slot 38.
            CustomerSetting[] currentSettings = new CustomerSetting[301];
            for (int k = 16; k <= 80; k++) currentSettings[k] = new CustomerSetting("0", 0);
            for (int k = 16, m = 0; k <= 30; k++, m++) if (jamAccounts[m] != null) currentSettings[k] = new CustomerSetting(jamAccounts[m], k);
            for (int k = 36, m = 0; k <= 50; k++, m++) if (qarzAccounts[m] != null) currentSettings[k] = new CustomerSetting(qarzAccounts[m], k);
            for (int k = 56, m = 0; k <= 70; k++, m++) if (shortTermAccounts[m] != null) currentSettings[k] = new CustomerSetting(shortTermAccounts[m], k);
            for (int k = 76; k <= 76; k++) if (mellatCard[0] != null) currentSettings[76] = new CustomerSetting(mellatCard[0], 76);
            for (int k = 77, m = 0; k <= 80; k++, m++) if (centralizedCards[m] != null) currentSettings[k] = new CustomerSetting(centralizedCards[m], k);
            RecordStorage.saveRecordRange(currentSettings, 16, 80);
            if (messageLog != null) {
                messageLog.addMessage(response);
            }
        } catch (Exception e) {}
        return parsedMessage;
    }

    /**
     * A hex width digit at 13 gives the amount length (0 to 15), followed by a 6-character date
     * and a 4-character time. With width 5 the amount is 14 to 18, the date 19 to 24 and the time
     * 25 to 28. Width 0 reports "0", and the date then starts at 14.
     */
    private static ParsedMessage parseBalance(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        byte amtLen;
        if ((amtLen = Byte.parseByte(response.substring(13, 14), 16)) > 0) {
            String amountStr = BillUtils.substringRange(response, 14, amtLen);
            parsedMessage.amount = String.valueOf(Long.parseLong(amountStr));
        } else {
            parsedMessage.amount = "0";
        }
        int offset = 14 + amtLen;
        parsedMessage.date = BillUtils.formatDate(BillUtils.substringRange(response, offset, 6));
        offset = offset + 6;
        parsedMessage.time = BillUtils.formatTime(BillUtils.substringRange(response, offset, 4));
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * The item count is the hex digit at index 1, the same character parseHeader stores as the
     * result code, which is why any "5x" prefix is routed here with x as the count. The balance
     * follows the parseBalance layout, then each item is date 6, time 4, status 1, a hex amount
     * width with its amount, and a hex reference width with its reference.
     */
    private static ParsedMessage parseLastTransactions(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        int itemCount = Integer.parseInt(response.substring(1, 2), 16);
        int offset = 0;
        byte amountLen;
        if ((amountLen = Byte.parseByte(response.substring(13, 14), 16)) > 0) {
            String amountStr = BillUtils.substringRange(response, 14, amountLen);
            parsedMessage.amount = String.valueOf(Long.parseLong(amountStr));
        } else {
            parsedMessage.amount = "0";
        }
        offset = 14 + amountLen;
        LineItem[] items = new LineItem[itemCount];

        for (int k = 0; k < itemCount; k++) {
            LineItem lineItem = new LineItem();
            lineItem.date = BillUtils.formatDate(BillUtils.substringRange(response, offset, 6));
            offset = offset + 6;
            lineItem.time = BillUtils.formatTime(BillUtils.substringRange(response, offset, 4));
            offset = offset + 4;
            lineItem.setStatus(BillUtils.substringRange(response, offset, 1));
            offset++;

            byte len = Byte.parseByte(response.substring(offset, offset + 1), 16);
            offset++;
            // Width 0 reports "0"; the offset still advances by len, which is then 0.
            if (len > 0) {
                lineItem.amount = String.valueOf(Long.parseLong(BillUtils.substringRange(response, offset, len)));
            } else {
                lineItem.amount = "0";
            }

            offset += len;
            // len is reused for the reference width. Both branches step past the width digit, and
            // a zero width stores a single space instead of a number. An item with amount width 3
            // and reference width 0 takes 6+4+1+1+3+1 = 16 characters.
            if ((len = Byte.parseByte(response.substring(offset, offset + 1), 16)) != 0) {
                offset++;
                lineItem.reference = String.valueOf(Long.parseLong(BillUtils.substringRange(response, offset, len)));
                offset += len;
            } else {
                lineItem.reference = " ";
                offset++;
            }

            items[k] = lineItem;
        }

        parsedMessage.lineItemCount = itemCount;
        parsedMessage.lineItems = items;

        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * Serves types 7 and 27 and takes no log. Layout: decimal destination type at 13, 10-digit
     * destination at 14, 25-character coded name at 24 decoded by mapCodesToText, hex amount width
     * at 49, amount from 50, then a 5-digit fee and a 3-digit cvv2. With amount width 6 the fee is
     * 56 to 60 and cvv2 is 61 to 63.
     */
    private static ParsedMessage parseAccountTransferDetails(String response, ParsedMessage parsedMessage) {
        parsedMessage.recordKind = 0;
        int offset = 0;
        String destinationType = BillUtils.substringRange(response, 13, 1);
        parsedMessage.destinationType = Byte.parseByte(destinationType);
        String destinationNumber = BillUtils.substringRange(response, 14, 10);
        parsedMessage.destinationNumber = String.valueOf(Long.parseLong(destinationNumber));
        String encodedName = BillUtils.substringRange(response, 24, 25);
        parsedMessage.ownerName = BillUtils.mapCodesToText(encodedName);
        byte len = Byte.parseByte(response.substring(49, 50), 16);
        String amountStr = BillUtils.substringRange(response, 50, len);
        parsedMessage.amount = String.valueOf(Long.parseLong(amountStr));
        offset = 50 + len;
        String feeStr = BillUtils.substringRange(response, offset, 5);
        parsedMessage.fee = String.valueOf(Long.parseLong(feeStr));
        offset = offset + 5;
        String cvv2Str = BillUtils.substringRange(response, offset, 3);
        // Parsing as int drops leading zeros, so "045" is kept as "45".
        parsedMessage.cvv2 = String.valueOf(Integer.parseInt(cvv2Str));
        offset = offset + 3;
        // The tail is optional: a hex pin2 width with that many raw characters, then whatever
        // remains, parsed whole as one number into extra. A reply ending right after cvv2 leaves
        // pin2 and extra untouched.
        if (response.length() > offset) {
            int pin2Len;
            pin2Len = Byte.parseByte(response.substring(offset, offset + 1), 16);
            offset++;
            if (pin2Len > 0) {
                String pin2Str = BillUtils.substringRange(response, offset, pin2Len);
                parsedMessage.pin2 = pin2Str;
                offset += pin2Len;
            }
            if (response.length() > offset) {
                int remaining = response.length() - offset;
                String extraStr = BillUtils.substringRange(response, offset, remaining);
                parsedMessage.extra = String.valueOf(Long.parseLong(extraStr));
            }
        }
        return parsedMessage;
    }

    /**
     * Layout for type 23: 19-digit destination at 13, coded name at 32, hex amount width at 57,
     * amount from 58, 3-digit cvv2, hex pin2 width and raw pin2. Two 6-digit dates follow, kept as
     * plain numbers rather than formatted, then an optional numeric remainder. Unlike the account
     * variant, the pin2 field here is required.
     */
    private static ParsedMessage parseCardTransferDetails(String response, ParsedMessage parsedMessage) {
        parsedMessage.recordKind = 1;
        int offset = 0;
        String destinationNumber = BillUtils.substringRange(response, 13, 19);
        // The 19-digit field must fit in a long, so values above Long.MAX_VALUE throw
        // NumberFormatException.
        parsedMessage.destinationNumber = String.valueOf(Long.parseLong(destinationNumber));
        String encodedName = BillUtils.substringRange(response, 32, 25);
        parsedMessage.ownerName = BillUtils.mapCodesToText(encodedName);
        byte len = Byte.parseByte(response.substring(57, 58), 16);
        String amountStr = BillUtils.substringRange(response, 58, len);
        parsedMessage.amount = String.valueOf(Long.parseLong(amountStr));
        offset = 58 + len;
        String cvv2Str = BillUtils.substringRange(response, offset, 3);
        parsedMessage.cvv2 = String.valueOf(Integer.parseInt(cvv2Str));
        offset = offset + 3;
        int pin2Len;
        pin2Len = Byte.parseByte(response.substring(offset, offset + 1), 16);
        offset++;
        parsedMessage.pin2 = BillUtils.substringRange(response, offset, pin2Len);
        offset += pin2Len;
        String startDateStr = BillUtils.substringRange(response, offset, 6);
        parsedMessage.startDate = String.valueOf(Long.parseLong(startDateStr));
        offset = offset + 6;
        String endDateStr = BillUtils.substringRange(response, offset, 6);
        parsedMessage.endDate = String.valueOf(Long.parseLong(endDateStr));
        offset = offset + 6;
        if (response.length() > offset) {
            int remaining = response.length() - offset;
            String extraStr = BillUtils.substringRange(response, offset, remaining);
            parsedMessage.extra = String.valueOf(Long.parseLong(extraStr));
        }
        // The fee is not read from the reply; it is computed from the first six digits of the
        // destination after leading zeros are dropped, so a destination shorter than six digits
        // makes substring throw. The destination type is then fixed at 6, and recordKind 1 marks
        // the card form.
        parsedMessage.fee = BillUtils.getChargeAmount(parsedMessage.destinationNumber.substring(0, 6), parsedMessage.amount);
        parsedMessage.destinationType = 6;
        return parsedMessage;
    }

    /**
     * Type 9 has the same fields as parseAccountTransferDetails up to the 5-digit fee, then a
     * 12-digit reference, a 6-character date, a 4-character time and an optional numeric
     * remainder. With amount width 4 the fee is 54 to 58, the reference 59 to 70, the date 71 to
     * 76 and the time 77 to 80.
     */
    private static ParsedMessage parseAccountTransferReceipt(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        parsedMessage.destinationType = Byte.parseByte(BillUtils.substringRange(response, 13, 1));
        String destinationNumber = BillUtils.substringRange(response, 14, 10);
        parsedMessage.destinationNumber = String.valueOf(Long.parseLong(destinationNumber));
        String encodedName = BillUtils.substringRange(response, 24, 25);
        parsedMessage.ownerName = BillUtils.mapCodesToText(encodedName);
        int amountLen = Byte.parseByte(response.substring(49, 50), 16);
        String amountStr = BillUtils.substringRange(response, 50, amountLen);
        parsedMessage.amount = String.valueOf(Long.parseLong(amountStr));
        int offset = 50 + amountLen;
        int length;
        length = 5;
        String feeStr = BillUtils.substringRange(response, offset, length);
        parsedMessage.fee = String.valueOf(Long.parseLong(feeStr));
        offset = offset + length;
        String referenceStr = BillUtils.substringRange(response, offset, 12);
        parsedMessage.reference = String.valueOf(Long.parseLong(referenceStr));
        offset = offset + 12;
        String dateStr = BillUtils.substringRange(response, offset, 6);
        parsedMessage.date = BillUtils.formatDate(dateStr);
        offset = offset + 6;
        String timeStr = BillUtils.substringRange(response, offset, 4);
        parsedMessage.time = BillUtils.formatTime(timeStr);
        offset = offset + 4;
        if (response.length() > offset) {
            int extraLen = response.length() - offset;
            String extraStr = BillUtils.substringRange(response, offset, extraLen);
            parsedMessage.extra = String.valueOf(Long.parseLong(extraStr));
        }
        parsedMessage.recordKind = 0;
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * Type 25 follows the card layout up to the amount, then a 12-digit reference, date 6, time 4
     * and an optional remainder. There is no cvv2 or pin2 here, and the fee is computed locally as
     * in parseCardTransferDetails.
     */
    private static ParsedMessage parseCardTransferReceipt(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        int offset = 0;
        String destinationNumber = BillUtils.substringRange(response, 13, 19);
        parsedMessage.destinationNumber = String.valueOf(Long.parseLong(destinationNumber));
        String encodedName = BillUtils.substringRange(response, 32, 25);
        parsedMessage.ownerName = BillUtils.mapCodesToText(encodedName);
        byte len = Byte.parseByte(response.substring(57, 58), 16);
        String amountStr = BillUtils.substringRange(response, 58, len);
        parsedMessage.amount = String.valueOf(Long.parseLong(amountStr));
        offset = 58 + len;
        String referenceStr = BillUtils.substringRange(response, offset, 12);
        parsedMessage.reference = String.valueOf(Long.parseLong(referenceStr));
        offset = offset + 12;
        String dateStr = BillUtils.substringRange(response, offset, 6);
        parsedMessage.date = BillUtils.formatDate(dateStr);
        offset = offset + 6;
        String timeStr = BillUtils.substringRange(response, offset, 4);
        parsedMessage.time = BillUtils.formatTime(timeStr);
        offset = offset + 4;
        if (response.length() > offset) {
            int extraLen = response.length() - offset;
            String extraStr = BillUtils.substringRange(response, offset, extraLen);
            parsedMessage.extra = String.valueOf(Long.parseLong(extraStr));
        }
        parsedMessage.fee = BillUtils.getChargeAmount(parsedMessage.destinationNumber.substring(0, 6), parsedMessage.amount);
        parsedMessage.destinationType = 6;
        parsedMessage.recordKind = 1;
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * Type 11: 13-digit bill id at 13, a 13-digit value at 26 stored in extra, hex amount width at
     * 39, amount from 40, then a 5-digit fee, 10-digit trace, decimal utility digit, date 6 and
     * time 4. With amount width 6 the fee is 46 to 50, the trace 51 to 60 and the utility digit
     * 61.
     */
    private static ParsedMessage parseBillReceipt(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        String value = BillUtils.substringRange(response, 13, 13);
        parsedMessage.billId = String.valueOf(Long.parseLong(value));
        value = BillUtils.substringRange(response, 26, 13);
        parsedMessage.extra = String.valueOf(Long.parseLong(value));
        int amountLen = Byte.parseByte(response.substring(39, 40), 16);
        String amountValue = BillUtils.substringRange(response, 40, amountLen);
        // An empty amount, and below it an empty fee, is reported as "0" instead of reaching
        // Long.parseLong, which would throw on it.
        if (amountValue.equals("")) {
            parsedMessage.amount = "0";
        } else {
            parsedMessage.amount = String.valueOf(Long.parseLong(amountValue));
        }
        int offset = 40 + amountLen;
        value = BillUtils.substringRange(response, offset, 5);
        if (value.equals("")) {
            parsedMessage.fee = "0";
        } else {
            parsedMessage.fee = String.valueOf(Long.parseLong(value));
        }
        offset = offset + 5;
        value = BillUtils.substringRange(response, offset, 10);
        parsedMessage.traceNumber = String.valueOf(Long.parseLong(value));
        offset = offset + 10;
        value = BillUtils.substringRange(response, offset, 1);
        parsedMessage.utilityType = Byte.parseByte(value);
        ++offset;
        value = BillUtils.substringRange(response, offset, 6);
        parsedMessage.date = BillUtils.formatDate(value);
        offset = offset + 6;
        value = BillUtils.substringRange(response, offset, 4);
        parsedMessage.time = BillUtils.formatTime(value);
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * Type 31: raw 3-character operator code at 13, hex amount width at 16, amount from 17, then a
     * 16-digit document number, a hex payer width with the raw payer id, a 9-digit trace, a
     * 12-digit counter, date 6 and time 4. With amount width 4 the document number is 21 to 36 and
     * the payer width digit sits at 37.
     */
    private static ParsedMessage parseChargeReceipt(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        parsedMessage.operatorCode = BillUtils.substringRange(response, 13, 3);
        int amountLen = Byte.parseByte(response.substring(16, 17), 16);
        String amountValue = BillUtils.substringRange(response, 17, amountLen);
        if (amountValue.equals("")) {
            parsedMessage.amount = "0";
        } else {
            parsedMessage.amount = String.valueOf(Long.parseLong(amountValue));
        }
        int offset = 17 + amountLen;
        String docValue = BillUtils.substringRange(response, offset, 16);
        parsedMessage.documentNumber = String.valueOf(Long.parseLong(docValue));
        offset = offset + 16;
        int payerLen = Byte.parseByte(response.substring(offset, offset + 1), 16);
        ++offset;
        // The payer id is kept as text, so its leading zeros survive, unlike the numeric fields
        // around it.
        parsedMessage.payerId = BillUtils.substringRange(response, offset, payerLen);
        offset += payerLen;
        String traceStr = BillUtils.substringRange(response, offset, 9);
        parsedMessage.traceNumber = String.valueOf(Long.parseLong(traceStr));
        offset = offset + 9;
        String counterStr = BillUtils.substringRange(response, offset, 12);
        parsedMessage.counter = String.valueOf(Long.parseLong(counterStr));
        offset = offset + 12;
        String dateStr = BillUtils.substringRange(response, offset, 6);
        parsedMessage.date = BillUtils.formatDate(dateStr);
        offset = offset + 6;
        String timeStr = BillUtils.substringRange(response, offset, 4);
        parsedMessage.time = BillUtils.formatTime(timeStr);
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * Type 33: the count at index 2 is read as hex here, but parseHeader already read the same
     * character as a decimal digit, so a count above 9 throws there first. Items are 39 characters
     * from index 3: date 6, 16-digit number, raw 16-character description and an operator digit.
     * Item i starts at 3 + 39i, so item 1 starts at 42.
     */
    private static ParsedMessage parseChargeList(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        int itemCount;
        itemCount = Integer.parseInt(response.substring(2, 3), 16);
        int offset = 3;
        StringRecord[] charges = new StringRecord[itemCount];

        for (int i = 0; i < itemCount; i++) {
            StringRecord charge = new StringRecord();
            String dateValue = BillUtils.substringRange(response, offset, 6);
            charge.date = BillUtils.formatDate(dateValue);
            offset = offset + 6;
            String number = BillUtils.substringRange(response, offset, 16);
            charge.number = String.valueOf(Long.parseLong(number));
            offset = offset + 16;
            String description = BillUtils.substringRange(response, offset, 16);
            charge.description = description;
            offset = offset + 16;
            String operatorDigit = BillUtils.substringRange(response, offset, 1);
            // Digits 1 and 2 map to fixed operator codes; any other digit leaves operatorCode
            // unset on that record.
            if (operatorDigit.equals("1")) {
                charge.operatorCode = "935";
            } else if (operatorDigit.equals("2")) {
                charge.operatorCode = "091";
            }

            offset = offset + 1;
            charges[i] = charge;
        }

        parsedMessage.chargeCount = itemCount;
        parsedMessage.charges = charges;
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * Type 13: raw 6-character cheque id at 13, raw 8-character serial at 19, date at 27, hex
     * amount width at 33 and amount from 34. Every position is fixed because the amount is the
     * only field of varying width and it comes last.
     */
    private static ParsedMessage parseChequeConfirmation(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        String value = BillUtils.substringRange(response, 13, 6);
        parsedMessage.chequeId = value;
        value = BillUtils.substringRange(response, 19, 8);
        parsedMessage.chequeSerial = value;
        value = BillUtils.substringRange(response, 27, 6);
        // An all-zero date is reported as an empty string instead of being formatted.
        if (!value.equals("000000")) {
            parsedMessage.date = BillUtils.formatDate(BillUtils.substringRange(response, 27, 6));
        } else {
            parsedMessage.date = "";
        }

        int amountLen;
        if ((amountLen = Byte.parseByte(response.substring(33, 34), 16)) > 0) {
            value = BillUtils.substringRange(response, 34, amountLen);
            parsedMessage.amount = String.valueOf(Long.parseLong(value));
        } else {
            parsedMessage.amount = "0";
        }

        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }

    /**
     * Type 19 has the same leading fields and positions as parseChequeConfirmation, then a decimal
     * status digit after the amount. With amount width 7 the amount is 34 to 40 and the status
     * digit is at 41.
     */
    private static ParsedMessage parseChequeStatus(String response, ParsedMessage parsedMessage, MessageLog messageLog) {
        int length;
        int offset = 13;
        String value = BillUtils.substringRange(response, offset, length = 6);
        parsedMessage.chequeId = value;
        offset = offset + 6;
        value = BillUtils.substringRange(response, offset, length = 8);
        parsedMessage.chequeSerial = value;
        offset = offset + 8;
        value = BillUtils.substringRange(response, offset, 6);
        if (!value.equals("000000")) {
            parsedMessage.date = BillUtils.formatDate(BillUtils.substringRange(response, 27, 6));
        } else {
            parsedMessage.date = "";
        }

        offset = offset + 6;
        // Both branches step past the width digit. length then moves over the amount and adds
        // nothing when the width is 0, so in that case the status sits at 34.
        if ((length = Byte.parseByte(response.substring(offset, offset + 1), 16)) > 0) {
            ++offset;
            value = BillUtils.substringRange(response, offset, length);
            parsedMessage.amount = String.valueOf(Long.parseLong(value));
        } else {
            ++offset;
            parsedMessage.amount = "0";
        }

        offset = offset + length;
        value = BillUtils.substringRange(response, offset, 1);
        parsedMessage.chequeStatus = Byte.parseByte(value);
        if (messageLog != null) {
            messageLog.addMessage(response);
        }
        return parsedMessage;
    }
}
