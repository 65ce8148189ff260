package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransactionSenderTest {
    // header: type/result, product flag, ten-digit number
    private static final String HEADER_TAIL = "3" + "0000012345";

    @Test
    public void singleDigitTypeNeedsZeroResultAndReadsTheHeader() throws Exception {
        ParsedMessage m = TransactionSender.parseMessage("30" + HEADER_TAIL + "3" + "500" + "890102" + "1230", false);
        assertEquals(3, m.messageType);
        assertEquals(0, m.resultCode);
        assertEquals(3, m.headerFlag);
        assertEquals("12345", m.headerNumber);
    }

    @Test
    public void typeFiveCarriesTheItemCountInsteadOfTheResult() throws Exception {
        String item = "890102" + "1230" + "1" + "3" + "700" + "0";
        ParsedMessage m = TransactionSender.parseMessage("51" + HEADER_TAIL + "0" + item, false);
        assertEquals(5, m.messageType);
        assertEquals(1, m.lineItemCount);
    }

    @Test
    public void twoDigitTypeIsReadAsHex() throws Exception {
        String body = "123456" + "12345678" + "890102" + "3" + "700" + "1";
        ParsedMessage m = TransactionSender.parseMessage("13" + HEADER_TAIL + body, false);
        assertEquals(19, m.messageType);
        assertEquals("12345", m.headerNumber);
        assertEquals("700", m.amount);
        assertEquals(1, m.chequeStatus);
    }

    @Test
    public void cardBlockedAckDropsItsSecondCharacterBeforeTheHeader() throws Exception {
        ParsedMessage m = TransactionSender.parseMessage("11" + "0" + "5" + "0000067890", false);
        assertEquals(17, m.messageType);
        assertEquals(0, m.resultCode);
        assertEquals(5, m.headerFlag);
        assertEquals("67890", m.headerNumber);
    }

    @Test
    public void lineItemsWithoutReferenceStillConsumeTheLengthDigit() throws Exception {
        String first = "890102" + "1230" + "1" + "0" + "0";
        String second = "890103" + "0915" + "0" + "3" + "250" + "4" + "9876";
        ParsedMessage m = TransactionSender.parseMessage("52" + HEADER_TAIL + "0" + first + second, false);
        assertEquals("0", m.amount);
        assertEquals(2, m.lineItemCount);
        assertEquals("0", m.lineItems[0].amount);
        assertEquals(" ", m.lineItems[0].reference);
        assertEquals("1389/01/03", m.lineItems[1].date);
        assertEquals("09:15", m.lineItems[1].time);
        assertEquals("250", m.lineItems[1].amount);
        assertEquals("9876", m.lineItems[1].reference);
    }

    @Test
    public void balanceAmountDropsLeadingZerosAndDateFollowsIt() throws Exception {
        ParsedMessage m = TransactionSender.parseMessage("30" + HEADER_TAIL + "5" + "00500" + "890102" + "1230", false);
        assertEquals("500", m.amount);
        assertEquals("1389/01/02", m.date);
        assertEquals("12:30", m.time);
    }

    @Test
    public void emptyBalanceAmountIsZero() throws Exception {
        ParsedMessage m = TransactionSender.parseMessage("30" + HEADER_TAIL + "0" + "890102" + "1230", false);
        assertEquals("0", m.amount);
        assertEquals("1389/01/02", m.date);
        assertEquals("12:30", m.time);
    }
}
