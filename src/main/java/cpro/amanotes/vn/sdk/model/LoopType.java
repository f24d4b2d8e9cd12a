/*
 * Maps loop modes to a size count; order carries 999, and each other mode carries the number in
 * its name, with loop at 1.
 */
package cpro.amanotes.vn.sdk.model;

public enum LoopType {
    order(999),
    loop(1),
    loop3(3),
    loop5(5),
    loop10(10);

    private int size;

    LoopType(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * Matches by exact, case-sensitive constant name; null or any unmatched text returns loop.
     */
    public static LoopType from(String value) {
        for (LoopType type : LoopType.values()) {
            if (type.toString().equals(value))
                return type;
        }
        return loop;
    }
}
