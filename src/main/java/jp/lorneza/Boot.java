/*
 * Entry point that hands a new Boot instance to the inherited main.
 */
package jp.lorneza;

import jp.common.Simplex;

public class Boot extends Simplex {
static public void main(String args[]){
        Boot util = new Boot();
        main(util);

}
}
