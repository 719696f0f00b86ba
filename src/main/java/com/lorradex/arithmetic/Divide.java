/*
 * Divides two boxed numbers with Java's / on their primitive values. divide picks a helper by the
 * left operand's runtime type, and that helper casts the right operand by its own runtime type, so
 * the quotient's type is the wider of the two. Byte and Short count as int. Unlisted Number types
 * are reported through ErrorReporter.report and give null.
 */
package com.lorradex.arithmetic;

import reporting.ErrorReporter;

@com.lorradex.meta.ClassTag(values = {0, 1, 631, 19})
public class Divide {

    // A long divided by an int-sized or Long divisor stays integral and truncates: Long 10 over
    // Byte 4 gives Long 2.
    private static Object divideLong(long left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left/r.intValue();
        if(r instanceof Long)
            return left/r.longValue();
        if(r instanceof Float)
            return left/r.floatValue();
        if(r instanceof Double)
            return left/r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Integer 7 over Integer 2 gives Integer 3, since int division truncates toward zero, and -7
    // over 2 gives -3. A zero int or long divisor throws ArithmeticException before the report
    // call is ever reached.
    private static Object divideInt(int left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left/r.intValue();
        if(r instanceof Long)
            return left/r.longValue();
        if(r instanceof Float)
            return left/r.floatValue();
        if(r instanceof Double)
            return left/r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Float and double division never throw on zero: 1f over Integer 0 gives Infinity, and 0f over
    // 0 gives NaN, both returned boxed.
    private static Object divideFloat(float left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left/r.intValue();
        if(r instanceof Long)
            return left/r.longValue();
        if(r instanceof Float)
            return left/r.floatValue();
        if(r instanceof Double)
            return left/r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    private static Object divideDouble(double left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left/r.intValue();
        if(r instanceof Long)
            return left/r.longValue();
        if(r instanceof Float)
            return left/r.floatValue();
        if(r instanceof Double)
            return left/r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Integer 7 over Double 2.0 reaches divideInt and then the Double branch, returning Double
    // 3.5. A null operand throws NullPointerException at getClass().
    public static Object divide(Number l,Number r){
        if(l instanceof Integer||l instanceof  Short||l instanceof  Byte)
            return divideInt(l.intValue(),r);
        if(l instanceof Long)
            return divideLong(l.longValue(),r);
        if(l instanceof Float)
            return divideFloat(l.floatValue(),r);
        if(l instanceof Double)
            return divideDouble(l.doubleValue(),r);
        ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }
}
