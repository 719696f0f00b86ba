/*
 * Empty marker interface with no methods, implemented by DefaultConfig.
 */
package app.anr;

public interface ConfigMarker {

    // 标记接口
}
