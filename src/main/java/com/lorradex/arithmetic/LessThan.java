/*
 * Evaluates left less than right across mixed numeric types. A numeric string is accepted on the
 * left, and the right must be a Number. lessThan dispatches on the left operand's runtime type,
 * and each helper dispatches on the right's, so the comparison runs in the wider primitive type.
 * The answer is a boxed Boolean. Unsupported types or unparseable strings are passed to
 * ErrorReporter.report and give null.
 */
package com.lorradex.arithmetic;

import reporting.ErrorReporter;

@com.lorradex.meta.ClassTag(values = {0, 1, 631, 5})
public class LessThan {

    // A long below Double 0.5 is compared in double, so Long 0 returns true.
    private static Object lessThanLong(long left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left<r.intValue();
        if(r instanceof Long)
            return left<r.longValue();
        if(r instanceof Float)
            return left<r.floatValue();
        if(r instanceof Double)
            return left<r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Byte 4 against Short 5 compares as ints and returns true.
    private static Object lessThanInt(int left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left<r.intValue();
        if(r instanceof Long)
            return left<r.longValue();
        if(r instanceof Float)
            return left<r.floatValue();
        if(r instanceof Double)
            return left<r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    private static Object lessThanFloat(float left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left<r.intValue();
        if(r instanceof Long)
            return left<r.longValue();
        if(r instanceof Float)
            return left<r.floatValue();
        if(r instanceof Double)
            return left<r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Any comparison involving NaN is false, so Double NaN less than Integer 1 gives Boolean
    // false.
    private static Object lessThanDouble(double left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left<r.intValue();
        if(r instanceof Long)
            return left<r.longValue();
        if(r instanceof Float)
            return left<r.floatValue();
        if(r instanceof Double)
            return left<r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // The result is Object rather than boolean because null marks an unsupported pair. Callers
    // need to check for null before unboxing.
    public static Object lessThan(Object l,Number r){
        if(l instanceof Integer||l instanceof  Short||l instanceof  Byte)
            return lessThanInt(((Number)l).intValue(),r);
        if(l instanceof Long)
            return lessThanLong(((Long)l).longValue(),r);
        if(l instanceof Float)
            return lessThanFloat(((Float)l).floatValue(),r);
        if(l instanceof Double)
            return lessThanDouble(((Double)l).doubleValue(),r);
        // Numeric strings are compared as float
        if(l instanceof String){
            try{
                // "1e2" parses to 100f, so it is less than Integer 200. A null r on this path
                // fails every branch in lessThanFloat and throws NullPointerException there.
                float li=Float.parseFloat((String) l);
                return  lessThanFloat(li,r);
            }catch (NumberFormatException e){
                // Only a NumberFormatException is caught here. The string is reported and null
                // returned, the same as for an unsupported type.
                ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
                return  null;
            }
        }
        ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }
}
