package unnamed;

public final class MessageBuilder
{
    private static byte[] buildMessage(byte code, String message, byte pid, String to)
    {
        final byte[] msg = BillUtils.toDigitBytes(message);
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

        ret[msg.length + 2] = pid;

        final byte[] dest = BillUtils.toDigitBytes(
                BillUtils.padString(to, 10, '0', true)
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

    public static byte[] buildSimple(String message)
    {
        return buildMessage(
                (byte)0,
                message,
                (byte)-1,
                "0000000000"
        );
    }

    public static byte[] buildQuery(String recipient, String message, byte pid)
    {
        return buildMessage(
                (byte)2,
                message,
                pid,
                recipient
        );
    }

    public static byte[] buildDeposit(String recipient, String message, byte pid)
    {
        return buildMessage(
                (byte)0x10,
                message,
                pid,
                recipient
        );
    }

    public static byte[] buildWithdraw(String recipient, String message, byte pid)
    {
        return buildMessage(
                (byte)0x14,
                message,
                pid,
                recipient
        );
    }

    public static byte[] buildTransfer(String recipient, String message, byte pid)
    {
        return buildMessage(
                (byte)0x04,
                message,
                pid,
                recipient
        );
    }
	
	public static byte[] buildExtended(byte PID, String destination, String msg,
		String codeAction, String amount, String attMsg) {
		
		final byte[] header = buildMessage(
			(byte)0x0a,
			msg,
			PID,
			destination
		);
		
		final byte[] frame = new byte[header.length + 13 + 13 + 1 + attMsg.length()];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(codeAction, 13, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			13
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(amount, 13, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 13,
			13
		);
		
		frame[header.length + 26] = (byte)attMsg.length();
		temp = BillUtils.toDigitBytes(attMsg);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 27,
			attMsg.length()
		);
		
		return frame;
	}
	
	public static byte[] buildWithAmount(byte PID, String destination, String msg,
		String cur, String amount) {
		
		final byte[] header = buildMessage(
			(byte)0x1e,
			msg,
			PID,
			destination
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
			BillUtils.padString(cur, 3, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			3
		);
		
		if(cur.equals("935")) temp = BillUtils.toDigitBytes(
			BillUtils.padString("1", 1, '0', true)
		); else temp = BillUtils.toDigitBytes(
			BillUtils.padString("2", 1, '0', true)
		);
		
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
	
	public static byte[] buildWithCode(byte PID, String recipient, String msg,
		String number) {
		final byte[] header = buildMessage(
			(byte)0x20,
			msg,
			PID,
			recipient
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
			BillUtils.padString(number, 3, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			3
		);
		
		if(number.equals("935")) temp = BillUtils.toDigitBytes(
			BillUtils.padString("1", 1, '0', true)
		); else temp = BillUtils.toDigitBytes(
			BillUtils.padString("2", 1, '0', true)
		);
		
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
	
	public static byte[] buildLongRecord(byte COMID, byte BIT4, byte act, 
	String msg, String recipient, String accSource, String desc, 
	String cardSvc, String cardNum, String accDest) {
		final byte[] header = buildMessage(
			COMID,
			msg,
			BIT4,
			recipient
		);
		
		final byte[] frame = new byte[header.length + 1 + 10 + 1 + desc.length() + 3 + 1 + cardNum.length() + accDest.length()];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		frame[header.length] = act;
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(accSource, 10, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 1,
			10
		);
		
		frame[header.length + 1 + 10] = (byte)desc.length();
		temp = BillUtils.toDigitBytes(desc);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 1 + 10 + 1,
			desc.length()
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(cardSvc, 3, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 1 + 10 + 1 + desc.length(),
			3
		);
		
		frame[header.length + 1 + 10 + 1 + desc.length() + 3] = (byte)cardNum.length();
		
		if(cardNum.length() != 0) {
			cardNum.length();
			temp = BillUtils.toDigitBytes(cardNum);
		
			System.arraycopy(
				temp,
				0,
				frame,
				header.length + 1 + 10 + 1 + desc.length() + 3 + 1,
				cardNum.length()
			);
		} 
		
		if(!accDest.equals("")) {
			accDest.length();
			temp = BillUtils.toDigitBytes(accDest);
		
			System.arraycopy(
				temp,
				0,
				frame,
				
				header.length + 1 + 10 + 1 + desc.length() + 3 + 1 +  cardNum.length(),
				accDest.length()
			);
		}
		
		return frame;
	}
	
	public static byte[] buildFullRecord(byte COMID, byte BIT4, String msg, 
	String recipient, String accSource, String desc, String cardSvc, String cardNum, 
	String accDest, String fromDate, String toDate) {
		
		final byte[] header = buildMessage(
			COMID,
			msg,
			BIT4,
			recipient
		);
		
		// two 6-byte dates follow for this command
		byte amt = 0;
		if(COMID == 0x18) amt = 12;
		
		final byte[] frame = new byte[header.length + 19 + 1 + desc.length() + 3 + 1 + cardNum.length() + accDest.length() + amt];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(accSource, 19, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			19
		);
		
		frame[header.length + 19] = (byte)desc.length();
		temp = BillUtils.toDigitBytes(desc);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 19 + 1,
			desc.length()
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(cardSvc, 3, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 19 + 1 + desc.length(),
			3
		);
		
		frame[header.length + 19 + 1 + desc.length() + 3] = (byte)cardNum.length();
		temp = BillUtils.toDigitBytes(cardNum);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 19 + 1 + desc.length() + 3 + 1,
			temp.length
		);
		
		int count = header.length + 19 + 1 + desc.length() + 3 + 1 + cardNum.length();
		
		if(COMID == 0x18) {
			temp = BillUtils.toDigitBytes(fromDate);
			System.arraycopy(
				temp,
				0,
				frame,
				count,
				temp.length
			);
			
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
		
		if(!accDest.equals("")) {
			accDest.length();
			temp = BillUtils.toDigitBytes(accDest);
		
			System.arraycopy(
				temp,
				0,
				frame,
				count,
				accDest.length()
			);
		} 
		
		System.out.println("---------------- retByte --------------------");
		for(int i = 0; i < frame.length; i++) System.out.println(frame[i]);
		
		return frame;
	}
	
	public static byte[] buildAccountRecord(byte BIT4, String msg, String recipient,
	String accNum, String blockNum) {
		
		final byte[] header = buildMessage(
			(byte)0x12,
			msg,
			BIT4,
			recipient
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
			BillUtils.padString(accNum, 6, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			6
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(blockNum, 8, '0', true)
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
	
	public static byte[] buildDatedRecord(byte BIT4, String msg, String recipient,
 	String accNum, String accDate, String desc, String accTime) {
		
		final byte[] header = buildMessage(
			(byte)0x0c,
			msg,
			BIT4,
			recipient
		);
		
		final byte[] frame = new byte[header.length + 6 + 8 + 6 + 1 + desc.length()];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		byte[] temp = BillUtils.toDigitBytes(
			BillUtils.padString(accNum, 6, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length,
			6
		);
		
		temp = BillUtils.toDigitBytes(
			BillUtils.padString(accDate, 8, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 6,
			8
		);
		
		temp = BillUtils.toDigitBytes(BillUtils.
			padString(accTime, 6, '0', true)
		);
		
		System.arraycopy(
			temp,
			0,
			frame,
			header.length + 6 + 8,
			6
		);
		
		frame[header.length + 6 + 8 + 6] = (byte)desc.length();
		
		int count = 0;
		
		if(desc.length() > 0) {
			count = 1;
			desc.length();
			temp = BillUtils.toDigitBytes(desc);
		
			System.arraycopy(
				temp,
				0,
				frame,
				header.length + 6 + 8 + 6 + count,
				desc.length()
			);
		}
		
		return frame;
	}
	
	public static byte[] buildWithPayload(final String message, 
		final String payload) {
		
		final byte[] header = buildMessage(
			(byte)0x0e,
			message,
			(byte)0x00,
			"0000000000"
		); 
		
		final byte[] frm = BillUtils.toDigitBytes(payload);
		
		final byte[] frame = new byte[header.length + 1 + frm.length];
		
		System.arraycopy(
			header,
			0,
			frame,
			0,
			header.length
		);
		
		frame[header.length] = Byte.parseByte(String.valueOf(frm.length), 16);
		
		System.arraycopy(
			frm,
			0,
			frame,
			header.length + 1,
			frm.length
		);
		
		return frame;
	}
}
