// Stand-in for Forge 47's LazyOptional: a value made on first use.
package net.minecraftforge.common.util;

import org.jetbrains.annotations.Nullable;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final @Nullable NonNullSupplier<T> supplier;
    private @Nullable T value;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * A supplier that returns null makes this optional act as empty, and the supplier is called
     * again on the next use; Forge's throws IllegalStateException instead.
     */
    private @Nullable T get() {
        if (value == null && supplier != null) {
            value = supplier.get();
        }
        return value;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T present = get();
        if (present != null) {
            consumer.accept(present);
        }
    }

    public <U> LazyOptional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        T present = get();
        return present == null ? empty() : LazyOptional.of(() -> mapper.apply(present));
    }

    public T orElse(T other) {
        T present = get();
        return present != null ? present : other;
    }
}
