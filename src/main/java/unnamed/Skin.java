package unnamed;

/**
 * Style sheet: integer and boolean style values per widget type id and key.
 */
public class Skin {

    public int lookupInt(int typeId, int key) {
        if (typeId == 16 && key == 18) {
            return 500; // caret blink interval of password fields, ms
        }
        return 0;
    }

    public boolean lookupBool(int typeId, int key) {
        return false;
    }
}
