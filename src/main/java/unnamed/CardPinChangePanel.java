/*
 * Builds a settings panel that edits the text of stored record 3 in a 16-digit field, prefilled
 * from a fresh AccountSaver. Save passes the lowercased value and the panel size to
 * AccountSaver.saveSettings, and back returns to ServiceSettingsPanel. Number key 1 triggers save
 * and 0 triggers back through a focused header label, which is refocused on each entry.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CardPinChangePanel extends BasePanel {
    private ImageButton backButton;
    private ImageButton saveButton;
    private AccountSaver keySaver;
    private DigitField keyField;

    public CardPinChangePanel(int height, int width) {
        super(
            height, width,
            "\u062f\u0631 \u0635\u0648\u0631\u062a \u062a\u063a\u064a\u064a\u0631 \u0643\u0644\u064a\u062f \u062a\u0628\u0627\u062f\u0644 \u067e\u064a\u0627\u0645 \u0628\u0627 \u0645\u0631\u0643\u0632 \u0622\u0646\u0631\u0627 \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f"
        );
        // The saver must exist before createControls, which reads its records to prefill the
        // field.
        keySaver = new AccountSaver();
        initComponents();
    }

    private void initComponents() {
        createControls();
        layoutControls();
        refresh();
    }

    private void createControls() {
        keyField = new DigitField(16);
        keyField.setSize(200, 24);
        // Requires the saver to hold at least four records.
        keyField.setValue(keySaver.records[3].textValue);
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            public final void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new ServiceSettingsPanel(height, width));
            }
        };
        saveButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex89));
        saveButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex88));
        saveButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex87));
        saveButton.setState(0);
        saveButton.actionListener = new ActionListener() {
            public final void actionPerformed(Object source) {
                // The entered value is lowercased before saving, and the panel's height and width
                // are passed along.
                keySaver.saveSettings(keyField.value.toLowerCase(), height, width);
            }
        };
    }

    private void layoutControls() {
        setSize(width, height);
        addAt(keyField, 20, 173);
        addAt(backButton, 26, 216);
        addAt(saveButton, 132, 216);
        final ImageTextLabel headerLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex38));
        addAt(headerLabel, 12, 110);
        headerLabel.keyListener = new KeyListener() {
            public final void onKey(Displayable sender, int key) {
                // Codes 49 and 48 are keys 1 and 0, routed to save and back with the label as
                // source.
                if (key == 49) {
                    saveButton.actionListener.actionPerformed(headerLabel);
                } else if (key == 48) {
                    backButton.actionListener.actionPerformed(headerLabel);
                }
            }

            public final void onChar(Displayable sender, int key, char charCode) {
            }
        };
        screenListener = new ScreenListener() {
            public final void onEnter(Displayable sender) {
                headerLabel.requestFocus();
            }

            public final void onExit(Displayable displayable) {
            }
        };
        headerLabel.requestFocus();
    }
}
