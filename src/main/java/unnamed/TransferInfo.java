package unnamed;

// The bill to pay (request 10): the bill amount, the account it is paid from, the bill ID and the payment ID.
public final class TransferInfo {
	
	public String amount = "";
	
	/**
	 * Every field defaults to an empty string or 0, never null, with the no-argument constructor.
	 */
	public byte accountType = 0;
	
	public String billId = "";

	public String paymentId = "";
	
	public String accountNumber = "";
	
	public TransferInfo() {
	}

	/**
	 * Parameter order puts accountNumber third, unlike the field order.
	 */
	public TransferInfo(final String amount, final byte accountType, final String accountNumber, final String billId, final String paymentId) {
		this.amount = amount;
		this.accountType = accountType;
		this.accountNumber = accountNumber;
		this.billId = billId;
		this.paymentId = paymentId;
	}
}
