/*
 * Type made of a lower and an upper bound that delegates to the lower bound. Nullability changes
 * apply to both bounds, while Q0_2 and delegate replacement touch only the lower one.
 */
package unnamed;

import java.util.Objects;

public final class FlexibleTypePair extends DelegatingKotlinType {
	public final ol1 lowerBound;
	public final ol1 upperBound;

	public FlexibleTypePair(ol1 lower, ol1 upper) {
		this.lowerBound = lower;
		this.upperBound = upper;
	}

	@Override
	public final FlexibleTypePair substituteAttributes(wm0 configuration) {
		return new FlexibleTypePair(Objects.requireNonNull(this.lowerBound),
				Objects.requireNonNull(this.upperBound));
	}

	@Override
	public final FlexibleTypePair withNullability(boolean isNullable) {
		return new FlexibleTypePair(this.lowerBound.P0_2(isNullable),
				this.upperBound.P0_2(isNullable));
	}

	@Override
	public final ol1 Q0_2(ClassEntryList descriptorList) {
		return new FlexibleTypePair(this.lowerBound.Q0_2(descriptorList), this.upperBound);
	}

	@Override
	public final DelegatingKotlinType copyWithDelegate(ol1 delegate) {
		return new FlexibleTypePair(delegate, this.upperBound);
	}

	@Override
	public final ol1 getDelegate() {
		return this.lowerBound;
	}

	@Override
	public final su1 substitute(wm0 parameter) {
		return this.substituteAttributes(parameter);
	}

	@Override
	public final ol1 P0_2(boolean isNullable) {
		return this.withNullability(isNullable);
	}

	@Override
	public final ol1 refineUsing(wm0 parameter) {
		return this.substituteAttributes(parameter);
	}
}
