// Stand-in for DataFixerUpper's Either: a left or a right value.
package com.mojang.datafixers.util;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * left() and right() give the raw value or null here; DataFixerUpper returns Optionals.
 */
public record Either<L, R>(L left, R right, boolean isLeft) {
    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null, true);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(null, value, false);
    }

    public <L2> Either<L2, R> flatMap(Function<L, Either<L2, R>> function) {
        return isLeft ? function.apply(left) : right(right);
    }

    public Either<L, R> ifLeft(Consumer<? super L> consumer) {
        if (isLeft) consumer.accept(left);
        return this;
    }

    public Either<L, R> ifRight(Consumer<? super R> consumer) {
        if (!isLeft) consumer.accept(right);
        return this;
    }
}
