package unnamed;

public final class TransferInfo {
	
	public String id = "";
	
	public byte kind = 0;
	
	public String bankCode = "";

	public String phone = "";
	
	public String accountNumber = "";
	
	/**
	 * Instantiates a new transfer info.
	 * Defaults all fields to empty strings.
	 */
	public TransferInfo() {
	}

	/**
	 * Instantiates a new transfer info.
	 * 
	 * @param id 
	 * @param kind 
	 * @param account 
	 * @param code 
	 * @param cellNumber 
	 */
	public TransferInfo(final String id, final byte kind, final String account, final String code, final String cellNumber) {
		this.id = id;
		this.kind = kind;
		accountNumber = account;
		bankCode = code;
		phone = cellNumber;
	}
}
