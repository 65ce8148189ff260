package unnamed;

public final class StringTriple {
	public String first = "";
	public String second = "";
	public String third = "";

	public StringTriple(String s, String f, String sec) {
		first = f;
		second = sec;
		third = s;
	}

	public StringTriple() {
	}
}
