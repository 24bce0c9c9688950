/*
 * Warranty mileage options whose code is the distance in kilometres shown in the label; 15000 goes
 * with the label of 1.5 ten-thousand kilometres. valueof maps a code to a constant and toString
 * gives its label, and both treat any unlisted code as Z5.
 */
package com.rennoria.huracan.data.enums;

/**
 * 质保
 */
public enum Zhibao {
  Z0(0, "0万公里"),
  Z1(10000, "1万公里"),
  Z2(15000, "1.5万公里"),
  Z3(20000, "2万公里"),
  Z4(25000, "2.5万公里"),
  Z5(30000, "3万公里");

  private final int code;

  private final String description;

  Zhibao(int code, String desc) {
    this.code = code;
    this.description = desc;
  }

  /**
   * Matching is exact, so a value between steps such as 12000 isn't rounded to a neighbour and
   * also yields Z5, the 30000 option.
   */
  public static Zhibao valueof(int status) {

    switch (status) {

      case 0:
        return Zhibao.Z0;

      case 10000:
        return Zhibao.Z1;

      case 15000:
        return Zhibao.Z2;

      case 20000:
        return Zhibao.Z3;

      case 25000:
        return Zhibao.Z4;

      case 30000:
        return Zhibao.Z5;

      default:
        return Zhibao.Z5;
    }

  }

  /**
   * Selects by this constant's own code, so each constant returns its own description; Z3 with
   * code 20000 returns Z3.description.
   */
  public String toString() {
    switch (code) {
      case 0:
        return Zhibao.Z0.description;
      case 10000:
        return Zhibao.Z1.description;
      case 15000:
        return Zhibao.Z2.description;
      case 20000:
        return Zhibao.Z3.description;
      case 25000:
        return Zhibao.Z4.description;
      case 30000:
        return Zhibao.Z5.description;
      default:
        return Zhibao.Z5.description;
    }
  }
}
