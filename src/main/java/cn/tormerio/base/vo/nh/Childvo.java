/*
 * Empty class with no fields or methods.
 */
package cn.tormerio.base.vo.nh;

public class Childvo {}
