/*
 * Decides whether a function declaration is toString, hashCode or equals declared inside an
 * interface. isAnyMethodOverride checks for an interface owner and a FunctionModel, then
 * isToStringHashCodeOrEquals matches by name: toString and hashCode must take no parameters, while
 * equals goes to overridesAnyEquals.
 */
package app.methods

/**
 * 判断一个方法声明是不是Any类中的方法（toString、hashCode、equals）
 */
object MethodChecks {
    /**
     * 判断方法的参数是否是java.lang.Object类型
     */
    @JvmStatic
    fun overridesAnyEquals(function: FunctionModel):  Boolean {
        // Follows the first parameter as a PropertyModel, its type as a MethodModel and its owner
        // as a JavaClassModel, and succeeds only if that class id is java.lang.Object; no
        // parameter or any failed cast yields false.
        return ((function.valueParameters.firstOrNull() as? PropertyModel)?.type
                as? MethodModel)
            ?.ownerClass?.let {
                (it as? JavaClassModel)?.classId?.asString() == "java.lang.Object"
            }
            ?: false  // 没找到的话
    }


    /**
     * 判断是否实现了toString,hashcode,equals方法中,有其中一个
     */
    @JvmStatic
    fun isToStringHashCodeOrEquals(function: FunctionModel): Boolean = when (function.name.asString()) {
        "equals" -> overridesAnyEquals(function)
        "toString", "hashCode" -> function.valueParameters.isEmpty()
        else -> false
    }

    /**
     * 校验声明是否是接口中的toString、hashCode或equals方法
     */
    @JvmStatic
    fun isAnyMethodOverride(declaration: DeclarationModel):  Boolean {
        return declaration.containingClass.isInterface &&
            declaration is FunctionModel &&
            isToStringHashCodeOrEquals(declaration)
    }
}
