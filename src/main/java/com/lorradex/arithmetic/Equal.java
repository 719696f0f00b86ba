/*
 * Tests two boxed numbers for numeric equality with Java's == on their primitive values, after the
 * usual widening. equal dispatches on the left operand's runtime type, and each helper dispatches
 * on the right operand's type. Byte and Short count as int. Unlisted Number types are reported
 * through ErrorReporter.report and yield false.
 */
package com.lorradex.arithmetic;

import reporting.ErrorReporter;

@com.lorradex.meta.ClassTag(values = {0, 1, 631, 26})
public class Equal {

    // Comparing a long with a Float converts the long to float first, so Long 16777217 against
    // Float 16777216 returns true.
    private static boolean equalLong(long left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left==r.intValue();
        if(r instanceof Long)
            return left==r.longValue();
        if(r instanceof Float)
            return left==r.floatValue();
        if(r instanceof Double)
            return left==r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return false;
    }

    // Integer 3 against Long 3 widens the int to long and is true. Short 3 and Byte 3 take the
    // first branch the same way.
    private static boolean equalInt(int left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left==r.intValue();
        if(r instanceof Long)
            return left==r.longValue();
        if(r instanceof Float)
            return left==r.floatValue();
        if(r instanceof Double)
            return left==r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return false;
    }

    private static boolean equalFloat(float left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left==r.intValue();
        if(r instanceof Long)
            return left==r.longValue();
        if(r instanceof Float)
            return left==r.floatValue();
        if(r instanceof Double)
            return left==r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return false;
    }

    // Integer 1 against Double 1.0 is true. A NaN on either side always gives false, even when
    // compared with itself.
    private static boolean equalDouble(double left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left==r.intValue();
        if(r instanceof Long)
            return left==r.longValue();
        if(r instanceof Float)
            return left==r.floatValue();
        if(r instanceof Double)
            return left==r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return false;
    }

    // Unsupported types are reported and return false, so a caller cannot tell an unsupported pair
    // from an unequal one by the result alone. A null operand throws NullPointerException at
    // getClass().
    public static boolean equal(Number l,Number r){
        if(l instanceof Integer||l instanceof  Short||l instanceof  Byte)
            return equalInt(l.intValue(),r);
        if(l instanceof Long)
            return equalLong(l.longValue(),r);
        if(l instanceof Float)
            return equalFloat(l.floatValue(),r);
        if(l instanceof Double)
            return equalDouble(l.doubleValue(),r);
        ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
        return false;
    }
}
