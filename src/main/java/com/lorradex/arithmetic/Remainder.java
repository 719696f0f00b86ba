/*
 * Computes Java's % remainder of two boxed numbers on their primitive values. remainder dispatches
 * on the left operand's runtime type, and each helper dispatches on the right's, so the result has
 * the wider type. Byte and Short count as int. Unlisted Number types are reported through
 * ErrorReporter.report and give null.
 */
package com.lorradex.arithmetic;

import reporting.ErrorReporter;

@com.lorradex.meta.ClassTag(values = {0, 1, 631, 13})
public class Remainder {

    // Long 10 % Integer 4 gives Long 2. Long -10 % Integer 4 gives Long -2.
    private static Object remainderLong(long left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left%r.intValue();
        if(r instanceof Long)
            return left%r.longValue();
        if(r instanceof Float)
            return left%r.floatValue();
        if(r instanceof Double)
            return left%r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Java's % takes the sign of the dividend: Integer -7 % Integer 3 gives -1, and 7 % -3 gives
    // 1. A zero int or long divisor throws ArithmeticException.
    private static Object remainderInt(int left, Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left%r.intValue();
        if(r instanceof Long)
            return left%r.longValue();
        if(r instanceof Float)
            return left%r.floatValue();
        if(r instanceof Double)
            return left%r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Float 5.5 % Integer 2 gives Float 1.5. A floating remainder by zero gives NaN rather than
    // throwing.
    private static Object remainderFloat(float left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left%r.intValue();
        if(r instanceof Long)
            return left%r.longValue();
        if(r instanceof Float)
            return left%r.floatValue();
        if(r instanceof Double)
            return left%r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    private static Object remainderDouble(double left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left%r.intValue();
        if(r instanceof Long)
            return left%r.longValue();
        if(r instanceof Float)
            return left%r.floatValue();
        if(r instanceof Double)
            return left%r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // A null operand throws NullPointerException at getClass(). An unsupported class is reported
    // and yields null.
    public static Object remainder(Number l,Number r){
        if(l instanceof Integer||l instanceof  Short||l instanceof  Byte)
            return remainderInt(l.intValue(),r);
        if(l instanceof Long)
            return remainderLong(l.longValue(),r);
        if(l instanceof Float)
            return remainderFloat(l.floatValue(),r);
        if(l instanceof Double)
            return remainderDouble(l.doubleValue(),r);
        ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }
}
