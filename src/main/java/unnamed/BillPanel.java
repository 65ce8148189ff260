package unnamed;

import com.aldaria.j2me.client.MobileBanking;

// SMS-centre numbers form: records 5..10
public final class BillPanel extends BasePanel {
    private ImageButton backButton;
    private ImageButton saveButton;
    private AmountField[] numberFields;

    public BillPanel(int height, int width) {
        super(height, width, "\u0634\u0645\u0627\u0631\u0647 \u0647\u0627\u064a \u0645\u0631\u0627\u0643\u0632 \u067e\u064a\u0627\u0645 \u0643\u0648\u062a\u0627\u0647 \u0628\u0627\u0646\u0643 \u0631\u0627 \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u0634\u0627\u0647\u062f\u0647 \u0648 \u062f\u0631 \u0635\u0648\u0631\u062a \u0644\u0632\u0648\u0645 \u062a\u063a\u064a\u064a\u0631 \u062f\u0647\u064a\u062f \u0648 \u0643\u0644\u064a\u062f \u0630\u062e\u064a\u0631\u0647 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        init();
    }

    private void init() {
        createFields();
        layoutFields();
        refresh();
    }

    private void createFields() {
        CustomerSetting[] records = MobileBanking.getDBRecords();
        // numberFields[i] holds record 5 + i
        numberFields = new AmountField[6];
        for (int i = 0; i < numberFields.length; i++) {
            numberFields[i] = new AmountField(1, false, 15);
            numberFields[i].setValue(records[5 + i].textValue);
            numberFields[i].setSize(116, 23);
        }

        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new ServiceSettingsPanel(height, width));
            }
        };

        saveButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex89));
        saveButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex88));
        saveButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex87));
        saveButton.setState(0);
        saveButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                // saveCustomerSettings writes its six strings to records 6, 9, 10, 7, 8, 5
                new SettingsSaver().saveCustomerSettings(numberFields[1].value, numberFields[4].value,
                        numberFields[5].value, numberFields[2].value, numberFields[3].value,
                        numberFields[0].value, height, width);
            }
        };
    }

    private void layoutFields() {
        setSize(width, height);
        for (int i = 0; i < numberFields.length; i++) {
            addAt(numberFields[i], 18, 70 + i * 29);
        }
        addAt(backButton, 30, 249);
        addAt(saveButton, 125, 249);

        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex49));
        addAt(label, 12, 40);

        // key '1' saves, key '0' goes back
        label.keyListener = new KeyListener() {
            public void onKey(Displayable d, int keyCode) {
                if (keyCode == 49) {
                    saveButton.actionListener.actionPerformed(label);
                } else if (keyCode == 48) {
                    backButton.actionListener.actionPerformed(label);
                }
            }

            public void onChar(Displayable d, int keyCode, char keyChar) {
            }
        };

        screenListener = new ScreenListener() {
            public void onEnter(Displayable d) {
                label.requestFocus();
            }

            public void onExit(Displayable d) {
            }
        };

        label.requestFocus();
    }
}
