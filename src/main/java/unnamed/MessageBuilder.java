/*
 * Assembles byte frames for request messages, each beginning with a common header made by
 * buildMessage: a command byte, the PIN digit count, the PIN digits, an account-type byte and a
 * ten-digit account field. Every public builder calls buildMessage with its own command code, then
 * copies that header into a larger array and appends its extra fields. Those fields are either
 * fixed-width and zero-padded with BillUtils.padString, or preceded by a length byte. No state is
 * kept between calls. Digit conversion is delegated to BillUtils.toDigitBytes.
 */
package unnamed;

public final class MessageBuilder
{
    /**
     * Header layout is code, PIN length, PIN digits, account type, then 10 account bytes. For a
     * 4-digit PIN that is 1+1+4+1+10 = 17 bytes. The builders below rely on this size through
     * header.length.
     */
    private static byte[] buildMessage(byte code, String pin, byte accountType, String account)
    {
        final byte[] msg = BillUtils.toDigitBytes(pin);
        // The 13 extra bytes are code, length, account type and the 10-byte account field.
        final byte[] ret = new byte[msg.length + 13];
        ret[0] = code;
        // the decimal length is stored as if its digits were hex
        ret[1] = Byte.parseByte(String.valueOf(msg.length), 16);

        System.arraycopy(
                msg,
                0,
                ret,
                2,
                msg.length
        );

        ret[msg.length + 2] = accountType;

        // The account is padded with '0' to 10 characters. Exactly 10 converted bytes are copied,
        // so a shorter conversion result makes arraycopy throw.
        final byte[] dest = BillUtils.toDigitBytes(
                BillUtils.padString(account, 10, '0', true)
        );

        System.arraycopy(
                dest,
                0,
                ret,
                msg.length + 3,
                10
        );

        return ret;
    }

    /**
     * The header uses account type -1 and an all-zero account.
     */
    public static byte[] buildAccountUpdate(String pin)
    {
        return buildMessage(
                (byte)0,
                pin,
                (byte)-1,
                "0000000000"
        );
    }

    public static byte[] buildBalance(String account, String pin, byte accountType)
    {
        return buildMessage(
                (byte)2,
                pin,
                accountType,
                account
        );
    }

    public static byte[] buildCardBlock(String account, String pin, byte accountType)
    {
        return buildMessage(
                (byte)0x10,
                pin,
                accountType,
                account
        );
    }

    public static byte[] buildCardStatus(String account, String pin, byte accountType)
    {
        return buildMessage(
                (byte)0x14,
                pin,
                accountType,
                account
        );
    }

    public static byte[] buildLastTransactions(String account, String pin, byte accountType)
    {
        return buildMessage(
                (byte)0x04,
                pin,
                accountType,
                account
        );
    }
	
	/**
	 * The header is followed by a 13-byte bill id, a 13-byte payment id, an amount length byte and
	 * the amount digits.
	 */
	public static byte[] buildBillPayment(byte accountType, String account, String pin,
		String billId, String paymentId, String amount) {
		
		final byte[] header = buildMessage(
			(byte)0x0a,
			pin,
			accountType,
			account
		);
		
		// The 13 + 13 + 1 bytes match the two padded ids and the length byte. The amount is sized
		// by its character count.
		final byte[] frame = new byte[header.length + 13 + 13 + 1 + amount.length()];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(billId, 13, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			13
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(paymentId, 13, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 13,
			13
		);
		
		// Unlike the PIN length, this length byte is a plain cast, so a 12-digit amount stores 12,
		// not 0x12.
		frame[header.length + 26] = (byte)amount.length();
		temp = BillUtils.toDigitBytes(amount);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 27,
			amount.length()
		);
		
		return frame;
	}
	
	/**
	 * The header is followed by a 3-digit operator code, one flag digit, an amount length byte and
	 * the amount digits.
	 */
	public static byte[] buildChargePurchase(byte accountType, String account, String pin,
		String operatorCode, String amount) {
		
		final byte[] header = buildMessage(
			(byte)0x1e,
			pin,
			accountType,
			account
		);
		
		final byte[] frame = new byte[header.length + 3 + 1 + 1 + amount.length()];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(operatorCode, 3, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			3
		);
		
		// The test uses the unpadded operatorCode, so "935" gives flag digit 1 and any other
		// value, including "35" padded to 3 digits, gives 2.
		if(operatorCode.equals("935")) temp = BillUtils.toDigitBytes("1");
		else temp = BillUtils.toDigitBytes("2");
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 3,
			1
		);
		
		frame[header.length + 4] = (byte)amount.length();
		temp = BillUtils.toDigitBytes(
			amount
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 5,
			amount.length()
		);
		
		System.out.println("---------------- retByte --------------------");
		for(int i = 0; i < frame.length; i++) System.out.println(frame[i]);
		
		return frame;
	}
	
	/**
	 * Same operator-code and flag fields as buildChargePurchase, without the amount part.
	 */
	public static byte[] buildChargeList(byte accountType, String account, String pin,
		String operatorCode) {
		final byte[] header = buildMessage(
			(byte)0x20,
			pin,
			accountType,
			account
		);
		
		final byte[] frame = new byte[header.length + 3 + 1];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(operatorCode, 3, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			3
		);
		
		if(operatorCode.equals("935")) temp = BillUtils.toDigitBytes("1");
		else temp = BillUtils.toDigitBytes("2");
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 3,
			1
		);
		
		System.out.println("---------------- retByte --------------------");
		for(int i = 0; i < frame.length; i++) System.out.println(frame[i]);
		
		return frame;
	}
	
	/**
	 * After the header come the destination type byte, a 10-digit destination, a length-prefixed
	 * amount, a 3-digit cvv2, a length-prefixed pin2, then the depositId digits with no length
	 * byte.
	 */
	public static byte[] buildAccountTransfer(byte code, byte accountType, byte destinationType, 
	String pin, String account, String destination, String amount, 
	String cvv2, String pin2, String depositId) {
		final byte[] header = buildMessage(
			code,
			pin,
			accountType,
			account
		);
		
		// With a 17-byte header, amount "5000", empty pin2 and empty depositId, this is
		// 17+1+10+1+4+3+1 = 37 bytes.
		final byte[] frame = new byte[header.length + 1 + 10 + 1 + amount.length() + 3 + 1 + pin2.length() + depositId.length()];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		frame[header.length] = destinationType;
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(destination, 10, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 1,
			10
		);
		
		frame[header.length + 1 + 10] = (byte)amount.length();
		temp = BillUtils.toDigitBytes(amount);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 1 + 10 + 1,
			amount.length()
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(cvv2, 3, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 1 + 10 + 1 + amount.length(),
			3
		);
		
		// The pin2 length byte is written even when pin2 is empty, so it then holds 0.
		frame[header.length + 1 + 10 + 1 + amount.length() + 3] = (byte)pin2.length();
		
		if(pin2.length() != 0) {
			temp = BillUtils.toDigitBytes(pin2);
		
			System.arraycopy(
				temp,
				0,
				frame,
				header.length + 1 + 10 + 1 + amount.length() + 3 + 1,
				pin2.length()
			);
		} 
		
		// An empty depositId adds no bytes, which matches the size counted for it in frame.
		if(!depositId.equals("")) {
			temp = BillUtils.toDigitBytes(depositId);
		
			System.arraycopy(
				temp,
				0,
				frame,
				
				header.length + 1 + 10 + 1 + amount.length() + 3 + 1 +  pin2.length(),
				depositId.length()
			);
		}
		
		return frame;
	}
	
	/**
	 * The layout is like buildAccountTransfer, but the destination is a 19-digit field with no
	 * type byte. For command 0x18, two dates are placed between pin2 and depositId.
	 */
	public static byte[] buildCardTransfer(byte code, byte accountType, String pin, 
	String account, String destination, String amount, String cvv2, String pin2, 
	String depositId, String fromDate, String toDate) {
		
		final byte[] header = buildMessage(
			code,
			pin,
			accountType,
			account
		);
		
		// two 6-byte dates follow for this command
		byte datesLength = 0;
		// For any other code, fromDate and toDate are ignored.
		if(code == 0x18) datesLength = 12;
		
		// The 19 + 1 bytes are the padded destination and the amount length byte.
		final byte[] frame = new byte[header.length + 19 + 1 + amount.length() + 3 + 1 + pin2.length() + depositId.length() + datesLength];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(destination, 19, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			19
		);
		
		frame[header.length + 19] = (byte)amount.length();
		temp = BillUtils.toDigitBytes(amount);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 19 + 1,
			amount.length()
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(cvv2, 3, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 19 + 1 + amount.length(),
			3
		);
		
		frame[header.length + 19 + 1 + amount.length() + 3] = (byte)pin2.length();
		// Here the copy length comes from the converted pin2 bytes, not from pin2.length() as in
		// the frame size.
		temp = BillUtils.toDigitBytes(pin2);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 19 + 1 + amount.length() + 3 + 1,
			temp.length
		);
		
		// count tracks the next free offset, because the dates shift where depositId starts.
		int count = header.length + 19 + 1 + amount.length() + 3 + 1 + pin2.length();
		
		if(code == 0x18) {
			temp = BillUtils.toDigitBytes(fromDate);
			System.arraycopy(
				temp,
				0,
				frame,
				count,
				temp.length
			);
			
			// Each date occupies 6 bytes of the 12 reserved, so the dates are expected to convert
			// to 6 bytes each.
			count += 6;
			
			temp = BillUtils.toDigitBytes(toDate);
			System.arraycopy(
				temp,
				0,
				frame,
				count,
				temp.length
			);
			
			count += 6;
		}
		
		if(!depositId.equals("")) {
			temp = BillUtils.toDigitBytes(depositId);
		
			System.arraycopy(
				temp,
				0,
				frame,
				count,
				depositId.length()
			);
		} 
		
		System.out.println("---------------- retByte --------------------");
		for(int i = 0; i < frame.length; i++) System.out.println(frame[i]);
		
		return frame;
	}
	
	/**
	 * The header is followed by a 6-digit cheque id and an 8-digit serial, both zero-padded.
	 */
	public static byte[] buildChequeInquiry(byte accountType, String pin, String account,
	String chequeId, String chequeSerial) {
		
		final byte[] header = buildMessage(
			(byte)0x12,
			pin,
			accountType,
			account
		);
		
		final byte[] frame = new byte[header.length + 6 + 8];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(chequeId, 6, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			6
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(chequeSerial, 8, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 6,
			8
		);
		
		return frame;
	}
	
	/**
	 * The cheque id, serial and a 6-digit date are fixed-width, followed by a length byte and the
	 * amount digits.
	 */
	public static byte[] buildChequeConfirmation(byte accountType, String pin, String account,
 	String chequeId, String chequeSerial, String amount, String chequeDate) {
		
		final byte[] header = buildMessage(
			(byte)0x0c,
			pin,
			accountType,
			account
		);
		
		final byte[] frame = new byte[header.length + 6 + 8 + 6 + 1 + amount.length()];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(chequeId, 6, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			6
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(chequeSerial, 8, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 6,
			8
		);
		
		temp = BillUtils.toDigitBytes(BillUtils.
			padString(chequeDate, 6, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 6 + 8,
			6
		);
		
		frame[header.length + 6 + 8 + 6] = (byte)amount.length();
		
		// An empty amount leaves only its length byte, which is 0.
		if(amount.length() > 0) {
			temp = BillUtils.toDigitBytes(amount);
		
			System.arraycopy(
				temp,
				0,
				frame,
				header.length + 6 + 8 + 6 + 1,
				amount.length()
			);
		}
		
		return frame;
	}
	
	/**
	 * The header uses account type 0 and an all-zero account, followed by the new password length
	 * and its digits.
	 */
	public static byte[] buildPasswordChange(final String pin, 
		final String newPassword) {
		
		final byte[] header = buildMessage(
			(byte)0x0e,
			pin,
			(byte)0x00,
			"0000000000"
		); 
		
		final byte[] newPasswordDigits = BillUtils.toDigitBytes(newPassword);
		
		final byte[] frame = new byte[header.length + 1 + newPasswordDigits.length];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		// The new password length is encoded the same hex-style way as the PIN length in
		// buildMessage.
		frame[header.length] = Byte.parseByte(String.valueOf(newPasswordDigits.length), 16);
		
		System.arraycopy(
			newPasswordDigits,
			0,
			frame,
			header.length + 1,
			newPasswordDigits.length
		);
		
		return frame;
	}
}
