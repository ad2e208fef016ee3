package unnamed;

/**
 * Stand-in for the reading-engine library's options: a value kept for the process.
 */
public class Setting<T> {
    private T value;

    protected Setting(T defaultValue) {
        this.value = defaultValue;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
