/*
 * Adds no members to AppsNormalFragment and has only the implicit no-argument constructor.
 */
package cn.tormerio.base;

public class AppsPageFragment extends AppsNormalFragment{

	
}
