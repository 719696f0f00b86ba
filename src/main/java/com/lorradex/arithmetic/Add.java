/*
 * Adds two boxed numbers the way Java's own + would add their primitive values. add picks a helper
 * by the left operand's runtime type, and that helper picks the right operand's primitive by its
 * runtime type, so the result takes the wider of the two types under binary numeric promotion.
 * Byte and Short count as int on both sides. Any other Number type is passed to
 * ErrorReporter.report with its class name, and the call yields null instead of a sum.
 */
package com.lorradex.arithmetic;

import reporting.ErrorReporter;

@com.lorradex.meta.ClassTag(values = {0, 1, 631, 101})
public class Add {

    // A long plus an int-sized value still promotes to long, so Long 5 plus Byte 3 returns Long 8.
    private static Object addLong(long left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left+r.intValue();
        if(r instanceof Long)
            return left+r.longValue();
        if(r instanceof Float)
            return left+r.floatValue();
        if(r instanceof Double)
            return left+r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Two int-sized operands add in int and wrap on overflow: Integer.MAX_VALUE plus Integer 1
    // returns Integer.MIN_VALUE. With a Long on the right the sum is widened first and does not
    // wrap. Byte 100 plus Byte 100 gives Integer 200.
    private static Object addInt(int left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left+r.intValue();
        if(r instanceof Long)
            return left+r.longValue();
        if(r instanceof Float)
            return left+r.floatValue();
        if(r instanceof Double)
            return left+r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Float plus any integral value is computed in float, so large longs can lose precision. Float
    // 0.5 plus Double 0.25 is done in double and returns Double 0.75.
    private static Object addFloat(float left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left+r.intValue();
        if(r instanceof Long)
            return left+r.longValue();
        if(r instanceof Float)
            return left+r.floatValue();
        if(r instanceof Double)
            return left+r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    private static Object addDouble(double left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left+r.intValue();
        if(r instanceof Long)
            return left+r.longValue();
        if(r instanceof Float)
            return left+r.floatValue();
        if(r instanceof Double)
            return left+r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // A null l or r passes no instanceof test and then throws NullPointerException at getClass(),
    // so neither operand may be null.
    public static Object add(Number l,Number r){
        if(l instanceof Integer||l instanceof  Short||l instanceof  Byte)
            return addInt(l.intValue(),r);
        if(l instanceof Long)
            return addLong(l.longValue(),r);
        if(l instanceof Float)
            return addFloat(l.floatValue(),r);
        if(l instanceof Double)
            return addDouble(l.doubleValue(),r);
        ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }
}
