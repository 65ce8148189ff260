/*
 * Holds an account number with a cheque ID and serial; the constructor takes the account number
 * first, and the no-argument form leaves all three empty.
 */
package unnamed;

public final class StringTriple {
	public String chequeId = "";
	public String chequeSerial = "";
	public String accountNumber = "";

	public StringTriple(String accountNumber, String chequeId, String chequeSerial) {
		this.chequeId = chequeId;
		this.chequeSerial = chequeSerial;
		this.accountNumber = accountNumber;
	}

	public StringTriple() {
	}
}
