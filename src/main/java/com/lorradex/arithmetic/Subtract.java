/*
 * Subtracts the right boxed number from the left with Java's - on their primitive values. subtract
 * dispatches on the left operand's runtime type, and each helper dispatches on the right's, so the
 * difference takes the wider type. Byte and Short count as int. Unlisted Number types are reported
 * through ErrorReporter.report and return null.
 */
package com.lorradex.arithmetic;

import reporting.ErrorReporter;

@com.lorradex.meta.ClassTag(values = {0, 1, 631, 18})
public class Subtract {

    // Long 3 minus Float 0.5 is computed in float and returns Float 2.5.
    private static Object subtractLong(long left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left-r.intValue();
        if(r instanceof Long)
            return left-r.longValue();
        if(r instanceof Float)
            return left-r.floatValue();
        if(r instanceof Double)
            return left-r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Integer.MIN_VALUE minus Integer 1 wraps to Integer.MAX_VALUE. Integer 5 minus Double 0.1 is
    // computed in double and is close to 4.9.
    private static Object subtractInt(int left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left-r.intValue();
        if(r instanceof Long)
            return left-r.longValue();
        if(r instanceof Float)
            return left-r.floatValue();
        if(r instanceof Double)
            return left-r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Float minus Long converts the long to float, so large longs lose precision before the
    // subtraction.
    private static Object subtractFloat(float left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left-r.intValue();
        if(r instanceof Long)
            return left-r.longValue();
        if(r instanceof Float)
            return left-r.floatValue();
        if(r instanceof Double)
            return left-r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    private static Object subtractDouble(double left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left-r.intValue();
        if(r instanceof Long)
            return left-r.longValue();
        if(r instanceof Float)
            return left-r.floatValue();
        if(r instanceof Double)
            return left-r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // The left operand is always the minuend, so swapping arguments negates the result. A null
    // operand throws NullPointerException at getClass().
    public static Object subtract(Number l,Number r){
        if(l instanceof Integer||l instanceof  Short||l instanceof  Byte)
            return subtractInt(l.intValue(),r);
        if(l instanceof Long)
            return subtractLong(l.longValue(),r);
        if(l instanceof Float)
            return subtractFloat(l.floatValue(),r);
        if(l instanceof Double)
            return subtractDouble(l.doubleValue(),r);
        ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }
}
