package unnamed;

public interface FocusCallback {

    void focusGained();

    void focusLost();
}
