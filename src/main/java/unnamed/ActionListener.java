package unnamed;

public interface ActionListener {

    void actionPerformed(Object source);
}
