/*
 * Wraps a java.lang.reflect.Type as a Java classifier type. The constructor resolves the
 * classifier from the type: a Class or the raw type of a ParameterizedType becomes a
 * ReflectJavaClass, and a TypeVariable becomes a ReflectJavaTypeParameter. Any other kind of type
 * fails. u() converts the type arguments by kind, q() reports a generic class used without
 * arguments, and the type carries no annotations.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;

public final class ReflectJavaClassifierType extends ReflectJavaType implements JavaClassifierType {
   public final Type type;
   public final JavaClassifier classifier;

   public ReflectJavaClassifierType(Type type) {
      super();
      type.getClass();
      this.type = type;
      Object resolved;
      if (type instanceof Class) {
         resolved = new ReflectJavaClass((Class)type);
      } else if (type instanceof TypeVariable) {
         resolved = new ReflectJavaTypeParameter((TypeVariable)type);
      } else {
         // For example, a WildcardType or a GenericArrayType reaches this branch and fails.
         if (!(type instanceof ParameterizedType)) {
            ElementErrors.failWith("Not a classifier type (", type.getClass(), "): ", type);
            throw null;
         }

         Type rawType = ((ParameterizedType)type).getRawType();
         rawType.getClass();
         // For example, List<String> resolves to the class List; the argument String is handled by
         // u(), not here.
         resolved = new ReflectJavaClass((Class)rawType);
      }

      this.classifier = (JavaClassifier)resolved;
   }

   @Override
   public String C() {
      // Always throws, and the message includes the wrapped type's text.
      throw new UnsupportedOperationException("Type not found: " + this.type);
   }

   @Override
   public Type getReflectType() {
      return this.type;
   }

   @Override
   public JavaClassifier a() {
      return this.classifier;
   }

   @Override
   public JavaAnnotation b(FqName fqName) {
      // fqName must be non-null; the lookup returns null in every case.
      fqName.getClass();
      return null;
   }

   @Override
   public Collection getAnnotations() {
      return EmptyList.INSTANCE;
   }

   // A generic class referenced without type arguments
   @Override
   public boolean q() {
      Type type = this.type;
      if (type instanceof Class) {
         TypeVariable[] typeParameters = ((Class)type).getTypeParameters();
         typeParameters.getClass();
         // For example, the raw class List, which has one type parameter, gives true, and String
         // gives false. A ParameterizedType such as List<String> is not a Class and also gives
         // false.
         if (!(typeParameters.length == 0)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public ArrayList u() {
      Iterable typeArguments = ReflectUtils.getTypeArguments(this.type);
      ArrayList result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(typeArguments, 10));
      Iterator iterator = typeArguments.iterator();

      while(iterator.hasNext()) {
         Type argument = (Type)iterator.next();

         ReflectJavaType converted;
         convert: {
            // The checks run in order: primitive class, generic array, array class, wildcard, and
            // otherwise classifier type. For example, int.class becomes a primitive type, T[] and
            // String[].class become array types, "? extends Number" becomes a wildcard, and String
            // becomes a classifier type.
            argument.getClass();
            boolean isClass = argument instanceof Class;
            if (isClass) {
               Class argumentClass = (Class)argument;
               if (argumentClass.isPrimitive()) {
                  converted = new ReflectJavaPrimitiveType(argumentClass);
                  break convert;
               }
            }

            if (!(argument instanceof GenericArrayType)) {
               if (isClass) {
                  Class argumentClass = (Class)argument;
                  if (argumentClass.isArray()) {
                     converted = new ReflectJavaArrayType(argument);
                     break convert;
                  }
               }

               if (argument instanceof WildcardType) {
                  converted = new ReflectWildcardType((WildcardType)argument);
                  break convert;
               }

               // Nested generics recurse: an argument such as Map<K, V> becomes another
               // ReflectJavaClassifierType, whose own arguments convert only when its u() is
               // called.
               converted = new ReflectJavaClassifierType(argument);
               break convert;
            }

            converted = new ReflectJavaArrayType(argument);
         }

         result.add(converted);
      }

      return (ArrayList<ReflectJavaType>)result;
   }

   @Override
   public String z() {
      // Uses the type's toString, for example "class java.lang.String" for a Class.
      return this.type.toString();
   }
}
