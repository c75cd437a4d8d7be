/*
 * Callback that onChange calls with the newly polled value when it differs.
 */
package net.elmenix.maven.test.uccc;

@FunctionalInterface
public interface IOnChangeFunction {
    /**
     *
     * @param valueNow 当前的value
     */
    void apply(String valueNow);
}
