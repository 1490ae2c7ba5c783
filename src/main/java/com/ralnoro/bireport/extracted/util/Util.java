package com.ralnoro.bireport.extracted.util;

import com.ralnoro.bireport.models.RB;

import java.lang.reflect.Array;
import java.util.Arrays;

public class Util {

	/** locator string for localized strings */
	public static final String RB_KEY = "Util.";

	/**
	 * Private constructor.
	 */
	private Util() {
	}

	/**
	 * Returns <code>true</code> only if both objects are equal --
	 * objects are considered equal if both sides are <code>null</code>,
	 * or both sides are the same instance, or both sides are not <code>null</code>
	 * <b>and</b> both sides either implement <code>equals</code> to check for equality or
	 * for arrays use the <code>arrayEqual</code> method of this class.

	 * @param a first object
	 * @param b second object
	 * @return  <code>true</code> only if both objects are equal
	 */
	public static final boolean equal(Object a, Object b) {
		// objects are considered equal if both sides are null,
		// or both sides are the same instance, or both sides
		// are not null and both sides are equal
		if (a == b) {
			return true;
		}

		if ((a == null) || (b == null)) {
			return false;
		}

		// Only when both sides are arrays is a deep comparison done; an array compared with a
		// non-array falls through to equals and returns false.
		if (a.getClass().isArray() && b.getClass().isArray()) {
			return (Util.arrayEqual(a, b));
		}

		return (a.equals(b));
	}

	/**
	 * Returns <code>true</code> only if both objects are NOT the same --
	 * the negation of <code>equal</code>.
	 *
	 * @param a first object
	 * @param b second object
	 * @return  <code>true</code> only if both objects are unequal
	 */
	public static final boolean unequal(Object a, Object b) {
		return !equal(a, b);
	}

	/**
	 * Performs a deep-comparison between the two passed arrays.
	 * <p>
	 * If the two passed object references refer to the same object, method returns
	 * <code>true</code>.
	 * <p>
	 * If the passed arrays are of the same class, the method returns
	 * <code>true</code> only if the payload (element values) of the passed arrays
	 * are deeply identical.  If nested arrays are contained in either of the
	 * passed arrays, this method will compare the participants of those nested arrays;
	 * the process will continue recursively.
	 * <p>
	 * If neither passed object is an array, an <code>IllegalArgumentException</code>
	 * is thrown.
	 *
	 * @param arrayA One of the objects to compare.
	 * @param arrayB The other object to compare.
	 * @return boolean true if the two passed objects are equal, false otherwise.
	 */
	public static boolean arrayEqual(Object arrayA, Object arrayB) {
		if (arrayA == arrayB) {
			return true;
		}

		if ((arrayA == null) || (arrayB == null)) {
			return false;
		}

		// Both arrays are locked to take a stable snapshot. Two threads comparing the same pair in
		// opposite orders can deadlock.
		synchronized (arrayA) {
			synchronized (arrayB) {
				Class<?> classA = arrayA.getClass();
				Class<?> classB = arrayB.getClass();

				// This throws only when neither side is an array. If just one side is an array,
				// the class check below returns false.
				if ((!classA.isArray() && !classB.isArray())) {
					throw new IllegalArgumentException( RB.getStringResource( RB_KEY, "notArray.ex.txt" ) );
				}

				if (classA != classB) {
					return false;
				}

				Class classComponentA = classA.getComponentType();
				Class classComponentB = classB.getComponentType();

				if (classComponentA != classComponentB) {
					return false;
				}

				// Primitive arrays are compared by value with Arrays.equals. For float and double
				// this treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
				if (classComponentA.isPrimitive()) {
					int[] arrayAa1;
					int[] arrayBa1;
					boolean[] arrayAa2;
					boolean[] arrayBa2;
					char[] arrayAa3;
					char[] arrayBa3;
					byte[] arrayAa4;
					byte[] arrayBa4;
					short[] arrayAa5;
					short[] arrayBa5;
					long[] arrayAa6;
					long[] arrayBa6;
					float[] arrayAa7;
					float[] arrayBa7;
					double[] arrayAa8;
					double[] arrayBa8;

					if (classComponentA == Integer.TYPE) {
						arrayAa1 = (int[]) arrayA;
						arrayBa1 = (int[]) arrayB;

						return Arrays.equals(arrayAa1, arrayBa1);
					} else if (classComponentA == Boolean.TYPE) {
						arrayAa2 = (boolean[]) arrayA;
						arrayBa2 = (boolean[]) arrayB;

						return Arrays.equals(arrayAa2, arrayBa2);
					} else if (classComponentA == Character.TYPE) {
						arrayAa3 = (char[]) arrayA;
						arrayBa3 = (char[]) arrayB;

						return Arrays.equals(arrayAa3, arrayBa3);
					} else if (classComponentA == Byte.TYPE) {
						arrayAa4 = (byte[]) arrayA;
						arrayBa4 = (byte[]) arrayB;

						return Arrays.equals(arrayAa4, arrayBa4);
					} else if (classComponentA == Short.TYPE) {
						arrayAa5 = (short[]) arrayA;
						arrayBa5 = (short[]) arrayB;

						return Arrays.equals(arrayAa5, arrayBa5);
					} else if (classComponentA == Long.TYPE) {
						arrayAa6 = (long[]) arrayA;
						arrayBa6 = (long[]) arrayB;

						return Arrays.equals(arrayAa6, arrayBa6);
					} else if (classComponentA == Float.TYPE) {
						arrayAa7 = (float[]) arrayA;
						arrayBa7 = (float[]) arrayB;

						return Arrays.equals(arrayAa7, arrayBa7);
					} else if (classComponentA == Double.TYPE) {
						arrayAa8 = (double[]) arrayA;
						arrayBa8 = (double[]) arrayB;

						return Arrays.equals(arrayAa8, arrayBa8);
					}
				} else {
					// Nested arrays recurse through arrayEqual. Null sub-arrays match only other
					// nulls.
					if (classComponentA.isArray() && classComponentB.isArray()) {
						int lenA = Array.getLength(arrayA);
						int lenB = Array.getLength(arrayB);

						if (lenA != lenB) {
							return false;
						}

						for (int i = 0; i < lenA; i++) {
							Object subA = Array.get(arrayA, i);
							Object subB = Array.get(arrayB, i);

							if (arrayEqual(subA, subB) == false) {
								return false;
							}
						}

						return true; // above loop completed: all arrays equal
					}
				}

				// arrays of objects are compared element by element
				Object[] objecta = (Object[]) arrayA;
				Object[] objectb = (Object[]) arrayB;

				int length = objecta.length;

				if (length != objectb.length) {
					return false;
				}

				for (int i = 0; i < length; i++) {
					if (unequal(objecta[i], objectb[i])) {
						return false;
					}
				}

				return true;
			}
		}
	}
}
