/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves: the converter type
 * that RxHttpManager keeps. Nothing converts through it; bodies are parsed by ResponseParser.
 */
package rxhttp.wrapper.callback;

public interface IConverter {
}
