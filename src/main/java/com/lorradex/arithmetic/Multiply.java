/*
 * Multiplies two boxed numbers with Java's * on their primitive values. multiply picks a helper by
 * the left operand's runtime type, and the helper picks the right operand's primitive, so the
 * product takes the wider type. Byte and Short count as int. Unlisted Number types are reported
 * through ErrorReporter.report and return null.
 */
package com.lorradex.arithmetic;

import reporting.ErrorReporter;

@com.lorradex.meta.ClassTag(values = {0, 1, 631, 21})
public class Multiply {

    // Long times an int-sized value is computed in long and wraps only beyond the long range.
    private static Object multiplyLong(long left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left*r.intValue();
        if(r instanceof Long)
            return left*r.longValue();
        if(r instanceof Float)
            return left*r.floatValue();
        if(r instanceof Double)
            return left*r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Integer 65536 times Integer 65536 overflows int and returns Integer 0. With a Long 65536 on
    // the right, the same product is Long 4294967296.
    private static Object multiplyInt(int left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left*r.intValue();
        if(r instanceof Long)
            return left*r.longValue();
        if(r instanceof Float)
            return left*r.floatValue();
        if(r instanceof Double)
            return left*r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Float times Double is computed in double, so Float 0.5 times Double 3.0 returns Double 1.5.
    private static Object multiplyFloat(float left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left*r.intValue();
        if(r instanceof Long)
            return left*r.longValue();
        if(r instanceof Float)
            return left*r.floatValue();
        if(r instanceof Double)
            return left*r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    private static Object multiplyDouble(double left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left*r.intValue();
        if(r instanceof Long)
            return left*r.longValue();
        if(r instanceof Float)
            return left*r.floatValue();
        if(r instanceof Double)
            return left*r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // A null operand throws NullPointerException at getClass(). Any other unmatched class is
    // reported and the call gives null.
    public static Object multiply(Number l,Number r){
        if(l instanceof Integer||l instanceof  Short||l instanceof  Byte)
            return multiplyInt(l.intValue(),r);
        if(l instanceof Long)
            return multiplyLong(l.longValue(),r);
        if(l instanceof Float)
            return multiplyFloat(l.floatValue(),r);
        if(l instanceof Double)
            return multiplyDouble(l.doubleValue(),r);
        ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }
}
