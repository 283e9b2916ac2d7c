/*
 * Type constructor for the intersection of a set of types. The constructor copies the types into
 * an insertion-ordered set and caches that set's hash. Equality and hashCode both rest on the set.
 * createIntersectionType builds a simple type over this constructor with empty attributes, no
 * arguments, and a member scope made from the set. toString renders the members sorted and joined.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.model.IntersectionTypeConstructorMarker;

public final class IntersectionTypeConstructor implements TypeConstructor, IntersectionTypeConstructorMarker {
   public final LinkedHashSet intersectedTypes;
   public final int hashCodeValue;
   public KotlinType alternative;

   public IntersectionTypeConstructor(AbstractCollection types) {
      types.getClass();
      types.isEmpty();
      // Duplicates are dropped while first-seen order is kept; for example, [A, B, A] becomes {A,
      // B}.
      this.intersectedTypes = new LinkedHashSet<>(types);
      // This class never changes the set after construction, so the cached value stays equal to
      // the set's hash.
      this.hashCodeValue = this.intersectedTypes.hashCode();
   }

   @Override
   public ClassifierDescriptor c() {
      return null;
   }

   @Override
   public Collection d() {
      return this.intersectedTypes;
   }

   @Override
   public boolean e() {
      return false;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof IntersectionTypeConstructor)) {
         return false;
      } else {
         LinkedHashSet otherTypes = ((IntersectionTypeConstructor)other).intersectedTypes;
         // Set equality ignores order, so {A, B} equals {B, A}. Their hashes also match, because a
         // set's hash is the sum of its element hashes.
         return CommonUtils.safeEquals(this.intersectedTypes, otherTypes);
      }
   }

   public final ol1 createIntersectionType() {
      ClassEntryList.indexer.getClass();
      ClassEntryList attributes = ClassEntryList.EMPTY;
      LinkedHashSet types = this.intersectedTypes;
      MemberScope scope = g02.l(types, "member scope for intersection type");
      SwitchFunction refiner = new SwitchFunction(this, 10);
      return PatternDownloader.createSimpleType(attributes, this, EmptyList.INSTANCE, false, scope, refiner);
   }

   public final String joinTypes(Function1 renderer) {
      renderer.getClass();
      ComparatorLambda comparator = new ComparatorLambda(renderer, 6);
      // The types are sorted with a comparator built from the renderer and joined with " & "
      // inside braces, so two types render as {X & Y}.
      return ListUtils.joinToString(ListUtils.sortedWith(this.intersectedTypes, comparator), " & ", "{", "}", new SwitchFunction(renderer, 11), 24);
   }

   @Override
   public List getParameters() {
      return EmptyList.INSTANCE;
   }

   @Override
   public int hashCode() {
      return this.hashCodeValue;
   }

   @Override
   public BuiltIns i() {
      // The built-ins come from the first type in the set. An empty set makes iterator().next()
      // throw NoSuchElementException.
      BuiltIns builtIns = ((KotlinType)this.intersectedTypes.iterator().next()).getConstructor().i();
      builtIns.getClass();
      return builtIns;
   }

   @Override
   public String toString() {
      return this.joinTypes(SharedLambdas.TYPE_RENDERER);
   }
}
