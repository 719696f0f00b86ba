/*
 * Declares the queries and conversions a type system implementation supplies over the app.types
 * markers, together with areEqual from TypeEqualityChecker. Most operations are boolean checks on
 * one marker or conversions from one marker kind to another. Several return a raw List or
 * Collection, so their element types are fixed only by implementations. Capture, variance,
 * checker-state and argument-list types come from kotlin.reflect.jvm.internal.impl.
 */
package app.types;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContext extends TypeEqualityChecker {
   boolean isStubType(TypeConstructorMarker constructor);

   boolean isError(SimpleTypeMarker type);

   SimpleTypeMarker lowerBoundIfFlexible(TypeConstructorMarker type);

   SimpleTypeMarker upperBoundIfFlexible(TypeConstructorMarker type);

   /**
    * withNullability works on SimpleTypeMarker, while withNullabilityOf below accepts and returns
    * any KotlinTypeMarker.
    */
   SimpleTypeMarker withNullability(SimpleTypeMarker type, boolean nullable);

   SimpleTypeMarker asSimpleType(KotlinTypeMarker type);

   TypeConstructorMarker getSubtypeProjection(SimpleTypeMarker type);

   FlexibleTypeMarker asFlexibleType(SimpleTypeMarker type);

   boolean isIntersection(SimpleTypeMarker type);

   /**
    * Returns a raw List, so the element type is not fixed by this signature.
    */
   List getUpperBounds(TypeParameterMarker parameter);

   boolean isDynamic(FlexibleTypeMarker type);

   boolean isTypeVariable(SimpleTypeMarker type);

   boolean isRawType(KotlinTypeMarker type);

   boolean isUnknownProjection(TypeConstructorMarker constructor);

   KotlinTypeMarker getArgumentType(TypeArgumentMarker argument);

   TypeVariance getVariance(TypeParameterMarker parameter);

   boolean isNullableNothing(SimpleTypeMarker type);

   boolean isPrimitiveType(KotlinTypeMarker type);

   /**
    * Indexes into the constructor and yields a TypeParameterMarker, whereas getArgument and
    * getArgumentAtIndex yield TypeArgumentMarker.
    */
   TypeParameterMarker getArgumentAt(TypeConstructorMarker constructor, int index);

   IntersectionTypeMarker toIntersection(TypeConstructorMarker type);

   /**
    * Counts a TypeArgumentListMarker, the kind getTypeParametersOf returns and getListArgument
    * indexes.
    */
   int argumentListSize(TypeArgumentListMarker arguments);

   TypeArgumentMarker asTypeArgument(KotlinTypeMarker type);

   SimpleTypeMarker toSimpleType(KotlinTypeMarker type);

   TypeArgumentMarker getArgument(KotlinTypeMarker type, int index);

   boolean isPrimitiveArray(KotlinTypeMarker type);

   SimpleTypeMarker simpleTypeOf(KotlinTypeMarker type);

   boolean isNothing(KotlinTypeMarker type);

   boolean getTypeParameterOf(SimpleTypeMarker type);

   boolean isSingleClassifier(KotlinTypeMarker type);

   /**
    * Three counts exist: argumentsCount for a KotlinTypeMarker, sizeOfArguments for a constructor
    * and argumentListSize for an argument list.
    */
   int argumentsCount(KotlinTypeMarker type);

   boolean isEmptyArguments(TypeConstructorMarker constructor);

   SimpleTypeMarker captureFromArguments(CapturedTypeMarker type);

   boolean isStubTypeForBuilder(TypeConstructorMarker constructor);

   TypeArgumentMarker getListArgument(TypeArgumentListMarker arguments, int index);

   /**
    * Takes a CaptureStatus; getCaptureStatus reads one back from a FlexibleTypeMarker.
    */
   SimpleTypeMarker captureType(SimpleTypeMarker type, CaptureStatus status);

   /**
    * Takes a TypeVariableMarker, the only method here with a parameter of that type.
    */
   TypeArgumentMarker getCapturedArgument(TypeVariableMarker type);

   boolean isFunctionType(SimpleTypeMarker type);

   Collection getPossibleTypes(TypeConstructorMarker constructor);

   List getParameterList(TypeConstructorMarker constructor);

   SpecializedTypeMarker asSpecialType(TypeConstructorMarker type);

   int sizeOfArguments(TypeConstructorMarker constructor);

   boolean isCapturedStar(TypeConstructorMarker constructor);

   TypeArgumentListMarker getTypeParametersOf(SimpleTypeMarker type);

   boolean isNullableArgument(TypeConstructorMarker constructor);

   boolean isDefinitelyNotNullType(FlexibleTypeMarker type);

   boolean isCapturedArgument(TypeArgumentMarker argument);

   KotlinTypeMarker withNullabilityOf(KotlinTypeMarker type, boolean nullable);

   TypeParameterMarker getTypeParameter(TypeConstructorMarker constructor);

   boolean isClassType(KotlinTypeMarker type);

   boolean isInlineClassType(KotlinTypeMarker type);

   boolean isTypeParameterType(KotlinTypeMarker type);

   boolean isSimpleType(SimpleTypeMarker type);

   boolean areEqualArguments(TypeConstructorMarker first, TypeConstructorMarker second);

   TypeVariance getArgumentVariance(TypeArgumentMarker argument);

   boolean isAnyOrNullableAny(KotlinTypeMarker type);

   /**
    * Returns TypeCheckerState.SupertypesPolicy, tying implementations to that class from the
    * Kotlin reflection internals.
    */
   TypeCheckerState.SupertypesPolicy createCaptureState(SimpleTypeMarker type);

   /**
    * Accepts a raw List and returns a single KotlinTypeMarker.
    */
   KotlinTypeMarker intersectTypes(List types);

   CaptureStatus getCaptureStatus(FlexibleTypeMarker type);

   TypeConstructorMarker getTypeConstructor(KotlinTypeMarker type);

   SimpleTypeMarker makeNotNullable(SimpleTypeMarker type);

   List getSupertypes(KotlinTypeMarker type);

   KotlinTypeMarker makeDefinitelyNotNull(KotlinTypeMarker type);

   KotlinTypeMarker getFlexibleUpperBound(FlexibleTypeMarker type);

   TypeArgumentMarker getArgumentAtIndex(SimpleTypeMarker type, int index);

   boolean isInlinedType(KotlinTypeMarker type);

   boolean isStarProjection(TypeConstructorMarker constructor);

   Collection getAllSupertypes(SimpleTypeMarker type);

   boolean satisfiesBound(TypeParameterMarker parameter, TypeConstructorMarker constructor);

   TypeVariableMarker getTypeVariable(FlexibleTypeMarker type);

   TypeConstructorMarker asTypeConstructor(KotlinTypeMarker type);

   List getArgumentsAsList(SimpleTypeMarker type, TypeConstructorMarker constructor);

   /**
    * Converts a simple type to CapturedTypeMarker, the type that captureFromArguments takes.
    */
   CapturedTypeMarker toCapturedType(SimpleTypeMarker type);
}
