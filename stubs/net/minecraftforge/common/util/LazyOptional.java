// Stand-in for Forge 47, not Forge: a capability that may be absent, made when first used.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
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
     * There is no invalidate here, so presence never changes; Forge can invalidate an optional.
     */
    public boolean isPresent() {
        return supplier != null;
    }

    private T resolve() {
        if (value == null) {
            // A supplier that gives null is asked again next time here; Forge throws instead.
            value = supplier.get();
        }
        return value;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (isPresent()) {
            consumer.accept(resolve());
        }
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        return isPresent() ? LazyOptional.of(() -> mapper.apply(resolve())) : empty();
    }

    public T orElse(T other) {
        return isPresent() ? resolve() : other;
    }
}
