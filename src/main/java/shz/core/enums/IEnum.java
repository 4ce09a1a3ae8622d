/*
 * Contract for a type that exposes a code and a matching value.
 */
package shz.core.enums;

/** 编码与值的枚举 */
public interface IEnum<C, V> {

    C getCode();

    V getValue();

}
